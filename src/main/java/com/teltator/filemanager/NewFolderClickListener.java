package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the dialog that makes a new file or folder.
 */
final class NewFolderClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	NewFolderClickListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		FileManagerActivity.showNewFileDialog(activity);
	}
}
