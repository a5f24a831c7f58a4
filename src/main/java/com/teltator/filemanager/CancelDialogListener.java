/*
 * Dialog button handler that only dismisses the dialog it was clicked in and leaves the activity
 * untouched.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    CancelDialogListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
