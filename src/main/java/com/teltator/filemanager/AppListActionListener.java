package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the app manager and then closes the popup menu if it is open.
 */
final class AppListActionListener implements View.OnClickListener {
    final FileManagerActivity activity;

    AppListActionListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(View view) {
        FileManagerActivity.openAppList(this.activity);
        if (this.activity.menuPopup != null) {
            this.activity.menuPopup.dismiss();
        }
    }
}
