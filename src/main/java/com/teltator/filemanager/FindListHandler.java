/*
 * Puts search results and progress on the screen. On success it fills the activity's parallel
 * items and paths lists, directories first and then files. It then refreshes the adapter and
 * closes the progress dialog. On failure it shows an error text and closes the dialog, and
 * progress messages update the dialog when it exists.
 */
package com.teltator.filemanager;

import android.os.Handler;
import android.os.Message;

import com.teltator.filemanager.message.FindListMsg;

import java.io.File;
import java.util.List;

final class FindListHandler extends Handler {
	final FindListActivity activity;

	FindListHandler(FindListActivity f) {
		activity = f;
	}

	@Override
	public final void handleMessage(Message msg) {
		List list = null;
		File file = null;
		int i = 0;
		switch (msg.what) {
		case FindListMsg.FIND_MSG_OK:
			list = activity.fileSearch.getList();
			// A null list is treated as nothing found, and the early return also skips
			// super.handleMessage.
			if (list == null) {
				activity.infoText.setText(activity
						.getString(R.string.find_empty));
				activity.DelProgressDlg();
				return;
			} else {
				activity.infoText.setText(activity.getString(
						R.string.ss_find_ok).replace("$iSize$",
						"" + list.size()));
				for (i = 0; i < list.size(); i++) {
					file = (File) list.get(i);
					if (file.isDirectory()) {
						activity.items.add(file.getName());
						activity.paths.add(file.getPath());
					}
				}
				// This second pass adds the non-directories, so results [a.txt, dir1] give the
				// lists [dir1, a.txt].
				for (i = 0; i < list.size(); i++) {
					file = (File) list.get(i);
					if (!file.isDirectory()) {
						activity.items.add(file.getName());
						activity.paths.add(file.getPath());
					}
				}
				activity.refreshAdapter();
			}
			activity.DelProgressDlg();
			break;
		case FindListMsg.FIND_MSG_ERR:
			activity.infoText.setText(activity
					.getString(R.string.str_fdir_err));
			activity.DelProgressDlg();
			break;
		case FindListMsg.PROGRESS_UPDATE:
			int intCounter = msg.getData().getInt("intCounter");
			if (null != activity.progressDialog) {
				activity.progressDialog.updateProgress(intCounter);
			}
			break;
		}
		super.handleMessage(msg);
	}
}
