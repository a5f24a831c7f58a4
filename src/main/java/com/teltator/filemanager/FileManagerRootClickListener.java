/*
 * On click, calls backRoot, then clears multi-select (flag, normal button background,
 * switchMultiMode(false)) and calls getFileDir last, the same sequence as the home and SD
 * listeners.
 */
package com.teltator.filemanager;

import android.view.View;

final class FileManagerRootClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerRootClickListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.backRoot();
		activity.isMultiMode = false;
		activity.multiSelectButton.setBackgroundResource(R.drawable.button_background);
		activity.switchMultiMode(false);
		activity.getFileDir();
	}
}
