package com.teltator.filemanager;

import android.view.View;

/**
 * Runs the cut action and then closes the popup menu if it is open.
 */
final class CutActionListener implements View.OnClickListener {
    final FileManagerActivity activity;

    CutActionListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(View view) {
        FileManagerActivity.access$4800(this.activity);
        if (this.activity.menuPopup != null) {
            this.activity.menuPopup.dismiss();
        }
    }
}
