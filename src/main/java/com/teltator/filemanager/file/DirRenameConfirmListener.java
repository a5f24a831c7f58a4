/*
 * Handles confirming a directory rename onto a name that already exists: it renames, reloads the
 * parent listing and shows a success or failure alert.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;
import com.teltator.util.ShowMsg;

import com.teltator.filemanager.R;

import java.io.File;

final class DirRenameConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DirRenameListener renameListener;
	private final String newPath;
	private final String parentPath;

	DirRenameConfirmListener(DirRenameListener dirRenameListener, 
			String sNewPath, String sParent){
		newPath = sNewPath;
		parentPath = sParent;
		renameListener = dirRenameListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		File fTo = new File(newPath);
		// If renameTo fails, the failure message is shown instead of the success message.
		boolean renamed = renameListener.dirListener.file.renameTo(fTo);
		
		// The listing is reloaded whether or not renameTo worked; parentPath is the
		// slash-terminated parent built by the rename listener.
		renameListener.dirListener.activity.getFileDir(parentPath);
		renameListener.dirListener.activity.showMsg(renameListener.dirListener.getString(renamed ? 2131099698 : R.string.rename_err_alert), ShowMsg.MSG_ALERT_LEVEL);
		dialog.dismiss();
	}
}
