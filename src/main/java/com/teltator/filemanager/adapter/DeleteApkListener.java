/*
 * Click handler that asks before deleting an apk file. It shows a dialog with the file name. OK
 * hands the row and file to DeleteConfirmListener, which does the deleting, and Cancel goes to
 * DeleteCancelListener.
 */
package com.teltator.filemanager.adapter;

import android.view.View;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.AppListItem;
import com.teltator.util.CustomDialog;

final class DeleteApkListener implements android.view.View.OnClickListener {

	 DeleteApkListener(AppAdapter adapter,ApkFile apkfile, AppListItem listitem) {
		this.adapter=adapter;
		file = apkfile;
		item = listitem;
	}

	private final ApkFile file;
	private final AppListItem item;
	final AppAdapter adapter;

	/**
	 * Nothing is removed here. The message puts the file name on its own line, after a CRLF.
	 */
	public final void onClick(View view) {
		(new CustomDialog.Builder(this.adapter.activity))
				.setTitle(this.adapter.activity.getString(R.string.remove_apk))
				.setMessage(
						(new StringBuilder(String.valueOf(this.adapter.activity
								.getString(R.string.are_you_sure_remove_apk))))
								.append("\r\n").append(this.file.getFile().getName())
								.toString())
				.setPositiveButton(this.adapter.activity.getString(R.string.ok),
						new DeleteConfirmListener(this, item,file))
				.setNegativeButton(this.adapter.activity.getString(R.string.cancel),
						new DeleteCancelListener(this)).create().show();
	}
}
