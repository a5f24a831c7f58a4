/*
 * Dialog button handler whose click does nothing itself, leaving any closing to the dialog.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    NoOpDialogListener(FileManagerActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
