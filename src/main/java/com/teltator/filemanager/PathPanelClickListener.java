/*
 * Click handler that toggles the activity's path panel; the clicked view is ignored.
 */
package com.teltator.filemanager;

import android.view.View;

final class PathPanelClickListener implements View.OnClickListener {
    final FileManagerActivity activity;


    PathPanelClickListener(FileManagerActivity activity) {
        this.activity = activity;
        return;
    }

    @Override
    public final void onClick(View view) {
        this.activity.togglePathPanel();
    }
}
