package com.teltator.filemanager;

import android.view.View;

/**
 * Copies the selected rows to the clipboard and opens the paste panel.
 */
final class MultiSelectCopyListener implements View.OnClickListener {
	final FileManagerActivity activity;

	MultiSelectCopyListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		FileManagerActivity.copySelected(activity);
	}
}
