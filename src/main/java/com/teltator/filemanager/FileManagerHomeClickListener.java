/*
 * On click, calls backHome, then turns multi-select off (flag, normal button background,
 * switchMultiMode(false)), and calls getFileDir last, after the mode reset.
 */
package com.teltator.filemanager;

import android.view.View;

final class FileManagerHomeClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerHomeClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.backHome();
		activity.isMultiMode = false;
		activity.multiSelectButton.setBackgroundResource(R.drawable.button_background);
		activity.switchMultiMode(false);
		activity.getFileDir();
	}
}
