/*
 * On confirm, shows a progress dialog and then runs a DirDel over the chosen files on a new
 * thread, with a DeleteProgressCallback reporting back to the activity.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

import com.teltator.filemanager.file.DirDel;

import java.util.ArrayList;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;
    private final ArrayList files;

    DeleteConfirmListener(FileManagerActivity activity, ArrayList files) {
        this.activity = activity;
        this.files = files;
        return;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is made before the thread starts, so it exists before any worker message can
        // be sent.
        this.activity.CreateProgressDialog(this.activity.getString(2131099649), this.activity.getString(2131099714), true);
        DeleteProgressCallback deletaprogresscallback = new DeleteProgressCallback(this);
        DirDel dirdel = new DirDel(deletaprogresscallback, files);
        new Thread(dirdel).start();
    }
}
