/*
 * Dialog button handler with an empty click method; the button's effect is only what the dialog
 * itself does on a click.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    DismissDialogListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
