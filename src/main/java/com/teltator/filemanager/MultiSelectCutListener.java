package com.teltator.filemanager;

import android.view.View;

/**
 * Cuts the selected rows to the clipboard and opens the paste panel.
 */
final class MultiSelectCutListener implements View.OnClickListener {
	final FileManagerActivity activity;

	MultiSelectCutListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		FileManagerActivity.cutSelected(activity);
	}
}
