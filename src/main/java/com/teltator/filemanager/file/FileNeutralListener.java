/*
 * Neutral button handler for a file dialog; the click is deliberately ignored and the file
 * listener is only held.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class FileNeutralListener implements
		DialogInterface.OnClickListener {
	
	final FileClickListener fileListener;

	FileNeutralListener(FileClickListener fileClickListener){
		fileListener = fileClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		//不做处理
	}
}
