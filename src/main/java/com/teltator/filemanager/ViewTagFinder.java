/*
 * Finds a view in the activity's grid by its tag; the adapters tag icon views with file paths, so
 * a path finds its icon.
 */
package com.teltator.filemanager;

import android.view.View;

import com.teltator.filemanager.i.IViewGetTag;

final class ViewTagFinder implements IViewGetTag {
    final FileManagerActivity activity;

    ViewTagFinder(FileManagerActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public final View findViewWithTag(String tag) {
        return this.activity.gridView.findViewWithTag(tag);
    }
}
