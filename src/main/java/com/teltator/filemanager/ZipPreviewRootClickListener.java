/*
 * Walks father links from the current directory up to the node that has none, stores it as
 * currentDir and lists it; this needs a non-empty tree and a current directory.
 */
package com.teltator.filemanager;

import android.view.View;

final class ZipPreviewRootClickListener implements View.OnClickListener {
	final ZipPreviewActivity activity;

	ZipPreviewRootClickListener(ZipPreviewActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (null != activity.tree && activity.tree.hasNode() && null != activity.currentDir) {
			while (activity.currentDir.getFather() != null) {
				activity.currentDir = activity.currentDir.getFather();
			}
            activity.getFileDir(activity.currentDir);
        }
    }
}
