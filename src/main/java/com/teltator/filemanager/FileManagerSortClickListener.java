package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the sort dialog and turns multi-select off: clears the mode flag, resets the toggle
 * button's background, switches the view back and reloads the directory.
 */
final class FileManagerSortClickListener implements View.OnClickListener {
    final FileManagerActivity activity;

    FileManagerSortClickListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    public final void onClick(View view) {
        FileManagerActivity.showOptionDialog(this.activity);
        this.activity.isMultiMode = false;
        this.activity.multiSelectButton.setBackgroundResource(2130837549);
        // The flag is cleared before switchMultiMode and getFileDir run, so both see single-select
        // mode.
        this.activity.switchMultiMode(false);
        this.activity.getFileDir();
    }
}
