package com.teltator.filemanager.file;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Confirms renaming a file to a name that exists; only the target path is kept, because the
 * refresh needs no parent.
 */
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
		// The renameTo result is ignored, so the success message appears even if the rename
		// failed.
		renameListener.fileListener.file.renameTo(fTo);
		
		renameListener.fileListener.activity.getFileDir();
		renameListener.fileListener.activity.showMsg(renameListener.fileListener.getString(2131099709), Toast.LENGTH_LONG);
		dialog.dismiss();
	}
}
