package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the FTP server control screen and then closes the popup menu if it is open.
 */
final class ServerControlActionListener implements View.OnClickListener {
    final FileManagerActivity activity;

    ServerControlActionListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(View view) {
        FileManagerActivity.openServerControl(this.activity);
        if (this.activity.menuPopup != null) {
            this.activity.menuPopup.dismiss();
        }
    }
}
