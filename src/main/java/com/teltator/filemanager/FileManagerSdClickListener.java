/*
 * On click, calls backSdCard, then clears multi-select the same way as the home and root
 * listeners, button background included, before getFileDir runs.
 */
package com.teltator.filemanager;

import android.view.View;

final class FileManagerSdClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerSdClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.backSdCard();
		activity.isMultiMode = false;
		activity.multiSelectButton.setBackgroundResource(R.drawable.button_background);
		activity.switchMultiMode(false);
		activity.getFileDir();
	}
}
