/*
 * Makes a selected path the activity's current folder and reloads its listing; a null or empty
 * path is ignored.
 */
package com.teltator.filemanager;

import android.view.View;

import com.teltator.control.event.OnPathChange;

final class PathSelectListener implements OnPathChange {
	final FileManagerActivity activity;

	PathSelectListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChange(View path, String s) {

		if (s != null && s.length() > 0) {
			activity.currentDir = s;
			activity.getFileDir();
		}
		return false;
	}
}
