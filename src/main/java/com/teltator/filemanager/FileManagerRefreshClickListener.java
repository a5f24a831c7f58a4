/*
 * Click listener that forwards each click to refreshFileDir on the file manager activity it was
 * built with.
 */
package com.teltator.filemanager;

import android.view.View;

final class FileManagerRefreshClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerRefreshClickListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.refreshFileDir();
	}
}
