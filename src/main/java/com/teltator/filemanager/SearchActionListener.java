package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the search dialog and then closes the popup menu if it is open.
 */
final class SearchActionListener implements View.OnClickListener {
    final FileManagerActivity activity;

    SearchActionListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(View view) {
        FileManagerActivity.showInputDialog(this.activity);
        if (this.activity.menuPopup != null) {
            this.activity.menuPopup.dismiss();
        }
    }
}
