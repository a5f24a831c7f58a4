/*
 * Dialog button handler for a directory delete prompt whose click does nothing, so the directory
 * is left untouched.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class DirDeleteCancelListener implements
		DialogInterface.OnClickListener {
	
	final DirClickListener dirListener;

	DirDeleteCancelListener(DirClickListener dirClickListener){
		dirListener = dirClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
