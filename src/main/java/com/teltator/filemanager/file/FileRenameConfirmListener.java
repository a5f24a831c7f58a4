/*
 * Handles confirming a file rename onto a name that already exists: it renames, reloads the
 * current listing and shows a success or failure alert.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;
import com.teltator.util.ShowMsg;

import com.teltator.filemanager.R;

import java.io.File;

final class FileRenameConfirmListener implements
		DialogInterface.OnClickListener {
	
	final FileRenameListener renameListener;
	private final String newPath;

	FileRenameConfirmListener(FileRenameListener fileRenameListener, 
			String sNewPath){
		newPath=sNewPath;
		renameListener = fileRenameListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		File fTo = new File(newPath);
		// A failed rename shows the failure message instead of the success message.
		boolean renamed = renameListener.fileListener.file.renameTo(fTo);
		
		// The listing is reloaded whether or not renameTo worked, so the view matches the disk
		// either way.
		renameListener.fileListener.activity.getFileDir();
		renameListener.fileListener.activity.showMsg(renameListener.fileListener.getString(renamed ? 2131099709 : R.string.rename_err_alert), ShowMsg.MSG_ALERT_LEVEL);
		dialog.dismiss();
	}
}
