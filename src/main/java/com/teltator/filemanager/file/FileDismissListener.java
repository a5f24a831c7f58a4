/*
 * Dialog button handler for a file dialog whose click does nothing; it only holds the file
 * listener it was given.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class FileDismissListener implements
		DialogInterface.OnClickListener {
	
	final FileClickListener fileListener;

	FileDismissListener(FileClickListener fileClickListener){
		fileListener = fileClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
