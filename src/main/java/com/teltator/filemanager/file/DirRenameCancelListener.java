/*
 * Handles the cancel button of the overwrite prompt for a directory rename by dismissing the
 * dialog, leaving the directory unchanged.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class DirRenameCancelListener implements
		DialogInterface.OnClickListener {
	
	final DirRenameListener renameListener;

	DirRenameCancelListener(DirRenameListener dirRenameListener){
		renameListener = dirRenameListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
