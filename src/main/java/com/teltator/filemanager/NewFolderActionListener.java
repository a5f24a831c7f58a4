package com.teltator.filemanager;

import android.view.View;

/**
 * Shows the new-folder prompt and then closes the popup menu if it is open.
 */
final class NewFolderActionListener implements View.OnClickListener {
    final FileManagerActivity activity;

    NewFolderActionListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(View view) {
        this.activity.showNotice();
        if (this.activity.menuPopup != null) {
            this.activity.menuPopup.dismiss();
        }
    }
}
