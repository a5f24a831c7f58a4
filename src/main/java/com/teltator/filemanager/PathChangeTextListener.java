/*
 * On each path change, copies the new path string into the text view given at construction and
 * returns false; the activity itself is not touched.
 */
package com.teltator.filemanager;

import android.view.View;
import android.widget.TextView;

import com.teltator.control.event.OnPathChange;

final class PathChangeTextListener implements OnPathChange {
    final FileManagerActivity activity;
    private final TextView pathView;

    PathChangeTextListener(FileManagerActivity activity, TextView pathView) {
        this.activity = activity;
        this.pathView = pathView;
    }

    @Override
    public final boolean onChange(View path, String s) {
	pathView.setText(s);
	return false;
    }
}
