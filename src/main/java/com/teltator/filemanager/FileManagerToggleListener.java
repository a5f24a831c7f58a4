/*
 * Flips multi-select mode on each click. The isMultiMode flag, the button's pressed or normal
 * background and the switchMultiMode argument change together, so after a click all three agree.
 */
package com.teltator.filemanager;

import android.view.View;

final class FileManagerToggleListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerToggleListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (activity.isMultiMode) {
			activity.isMultiMode = false;
			activity.multiSelectButton
					.setBackgroundResource(R.drawable.button_background);
			activity.switchMultiMode(false);
		} else {
			activity.isMultiMode = true;
			activity.multiSelectButton
					.setBackgroundResource(R.drawable.button_background_down);
			activity.switchMultiMode(true);
		}
	}
}
