/*
 * Handles the cancel button of the overwrite prompt for a file rename by dismissing the dialog,
 * leaving the file unchanged.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class FileRenameCancelListener implements
		DialogInterface.OnClickListener {
	
	final FileRenameListener renameListener;

	FileRenameCancelListener(FileRenameListener fileRenameListener){
		renameListener = fileRenameListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
