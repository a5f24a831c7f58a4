/*
 * Implements IViewGetTag by searching the file manager's list view for a child carrying the given
 * tag, returning null when none matches.
 */
package com.teltator.filemanager;

import android.view.View;

import com.teltator.filemanager.i.IViewGetTag;

final class FileManagerTagViewFinder implements IViewGetTag{
	final FileManagerActivity activity;

	FileManagerTagViewFinder(FileManagerActivity a) {
		activity = a;
	}

	public final View findViewWithTag(String tag) {
		return activity.listView.findViewWithTag(tag);
	}
}
