package com.teltator.filemanager;

import android.view.View;

/**
 * Handles the directory button click by showing or hiding the path panel.
 */
final class DirRefreshListener implements View.OnClickListener {
    final FileManagerActivity activity;


    DirRefreshListener(FileManagerActivity dir_index) {
        activity = dir_index;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.activity.togglePathPanel();
    }
}
