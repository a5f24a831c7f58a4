package com.teltator.filemanager.file;

import android.content.DialogInterface;
import com.teltator.util.ShowMsg;

final class FileDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	
	final FileClickListener fileListener;

	FileDeleteConfirmListener(FileClickListener fileClickListener){
		fileListener = fileClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Deletes on the UI thread with no progress dialog; a failed delete shows the failure message.
		boolean deleted = fileListener.file.delete();
		fileListener.activity.getFileDir();

		// getName() still works after deletion because it only reads the path.
		fileListener.activity.showMsg(deleted ? fileListener.file.getName()+fileListener.getString(2131099714) : fileListener.getString(2131099750), ShowMsg.MSG_ALERT_LEVEL);
	}
}
