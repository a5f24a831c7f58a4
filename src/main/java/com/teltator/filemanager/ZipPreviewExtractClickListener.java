/*
 * Starts decodeArchive only when a tree exists, has nodes and a current directory is set;
 * otherwise the click is ignored.
 */
package com.teltator.filemanager;

import android.view.View;

final class ZipPreviewExtractClickListener implements View.OnClickListener {
	final ZipPreviewActivity activity;

	ZipPreviewExtractClickListener(ZipPreviewActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (null != activity.tree && activity.tree.hasNode() && null != activity.currentDir) {
			activity.decodeArchive();
		}
	}
}
