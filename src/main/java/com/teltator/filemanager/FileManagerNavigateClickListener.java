package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the navigation popup menu.
 */
final class FileManagerNavigateClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerNavigateClickListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.showPopupMenu();
	}
}
