/*
 * Opens the clicked search result by its path. A readable directory is opened in place through
 * openPath. A zip or rar file goes to ZipPreviewActivity with its path under the "zipFile" extra,
 * and this screen finishes. Any other file is handed to FileOpen, and a message is shown when that
 * fails or when the file can't be read.
 */
package com.teltator.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.teltator.filemanager.file.FileOpen;
import com.teltator.util.FileUtils;

import java.io.File;

final class FindListItemClickListener implements AdapterView.OnItemClickListener {
	final FindListActivity activity;

	FindListItemClickListener(FindListActivity fl) {
		activity = fl;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		File file = new File((String) activity.paths.get(position));
		if (file.canRead()) {
			// intent into folder. && filemanger can read.
			if (file.isDirectory() && FileUtils.canRead(file)) {
				activity.openPath((String) activity.paths.get(position));
			} else {
				// open file.
				String fileName = file.getName();
				// The extension is the text after the last dot, lower-cased, so "Photo.ZIP" gives
				// "zip"; a name with no dot yields the whole name, since lastIndexOf returns -1.
				String fileEnds = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
				if (fileEnds.equals("zip") || fileEnds.equals("rar")) {
					String zipPath = file.getPath();
					Bundle bundle = new Bundle();
					bundle.putString("zipFile", zipPath);
					Intent intent = new Intent();
					intent.setClass(activity, ZipPreviewActivity.class);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					activity.finish();
				} else if (!FileOpen.openFile(file, activity)) {
					activity.showMsg(activity.getString(R.string.str_fopenerr)
							+ file.getName());
				}
			}
		} else {
			// couldn't read
			activity.showMsg(activity.getString(R.string.str_readerr));
		}
	}
}
