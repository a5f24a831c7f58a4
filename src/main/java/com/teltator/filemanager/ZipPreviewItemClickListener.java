/*
 * Opens a tapped archive entry only when it is a directory with at least one child. Files, empty
 * folders, and taps while fileList is null or empty do nothing.
 */
package com.teltator.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.teltator.filemanager.entry.Node;

final class ZipPreviewItemClickListener implements AdapterView.OnItemClickListener {
	final ZipPreviewActivity activity;

	ZipPreviewItemClickListener(ZipPreviewActivity a) {
		activity = a;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != activity.fileList) {
			if (!activity.fileList.isEmpty()) {
				//子目录
				Node nd = (Node) activity.fileList.get(position);
				//如果是目录且子目录不是空
				if (nd.isDirectory()) {
					if (nd.getChildren() != null && nd.getChildren().size() > 0)
						activity.getFileDir(nd);
				}
			}
		}
	}
}
