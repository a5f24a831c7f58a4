package com.teltator.filemanager;

import android.view.View;

/**
 * Asks before deleting the selected rows.
 */
final class MultiSelectDeleteListener implements View.OnClickListener {
	final FileManagerActivity activity;

	MultiSelectDeleteListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		FileManagerActivity.deleteSelected(activity);
	}
}
