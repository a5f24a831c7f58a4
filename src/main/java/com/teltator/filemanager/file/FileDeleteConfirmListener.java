package com.teltator.filemanager.file;

import android.content.DialogInterface;
import android.widget.Toast;

final class FileDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	
	final FileClickListener fileListener;

	FileDeleteConfirmListener(FileClickListener fileClickListener){
		fileListener = fileClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		// Deletes on the UI thread with no progress dialog, and the result of delete() is ignored.
		fileListener.file.delete();
		fileListener.activity.getFileDir();

		// getName() still works after deletion because it only reads the path.
		fileListener.activity.showMsg(fileListener.file.getName()+fileListener.getString(2131099714), Toast.LENGTH_LONG);
	}
}
