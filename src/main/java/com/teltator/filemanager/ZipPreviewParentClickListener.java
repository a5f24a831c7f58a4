/*
 * Moves the listing to the current directory's parent through getFileDir; with no current
 * directory, or at a node without a father, the click does nothing.
 */
package com.teltator.filemanager;

import android.view.View;

final class ZipPreviewParentClickListener implements View.OnClickListener {
	final ZipPreviewActivity activity;

	ZipPreviewParentClickListener(ZipPreviewActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (null != activity.currentDir) {
			if (activity.currentDir.getFather() != null) {
				activity.getFileDir(activity.currentDir.getFather());
			}
		}
	}
}
