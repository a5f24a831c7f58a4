package com.teltator.filemanager;

import android.view.View;

/**
 * Compresses the selected rows into the current folder.
 */
final class MultiSelectCompressListener implements View.OnClickListener {
	final FileManagerActivity activity;

	MultiSelectCompressListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		FileManagerActivity.compressSelected(activity);
	}
}
