/*
 * Dialog button handler that closes the dialog and then exits the activity, in that order.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    ConfirmDialogListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.exitActivity();
    }
}
