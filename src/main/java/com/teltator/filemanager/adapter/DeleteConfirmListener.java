package com.teltator.filemanager.adapter;

import android.content.DialogInterface;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.AppListItem;
import com.teltator.util.ShowMsg;

/**
 * Confirms an apk deletion: deletes the file, then drops the entry from the activity's list; a file
 * that stays shows the delete error and keeps its entry.
 */
final class DeleteConfirmListener implements
		android.content.DialogInterface.OnClickListener {

     DeleteConfirmListener(DeleteApkListener delete, AppListItem listitem,ApkFile apkfile) {
		parent=delete;
		item = listitem;
		file = apkfile;
	}

	private final ApkFile file;
	private final AppListItem item;
	final DeleteApkListener parent;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		if (!file.getFile().delete()) {
			ShowMsg.showMsg(this.parent.adapter.activity.getString(R.string.del_err_alert), ShowMsg.MSG_ALERT_LEVEL,
					this.parent.adapter.activity);
			return;
		}
		this.parent.adapter.activity.removeApk(item.getAppIndex(),
				item.getApkIndex(), file);
		ShowMsg.showMsg(
				(new StringBuilder(String.valueOf(file.getFile().getName())))
						.append(this.parent.adapter.activity.getString(R.string.has_delete)).toString(),
				ShowMsg.MSG_ALERT_LEVEL, this.parent.adapter.activity);
	}
}
