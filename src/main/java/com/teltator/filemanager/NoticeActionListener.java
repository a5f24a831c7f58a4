package com.teltator.filemanager;

import android.view.View;

/**
 * Shows the notice and then closes the popup menu if it is open.
 */
final class NoticeActionListener implements View.OnClickListener {
    final FileManagerActivity activity;

    NoticeActionListener(FileManagerActivity activity) {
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
