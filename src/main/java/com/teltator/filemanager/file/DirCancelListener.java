/*
 * Dialog button handler for a directory dialog whose click does nothing; it only holds the
 * directory listener it was given.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class DirCancelListener implements
		DialogInterface.OnClickListener {
	
	final DirClickListener dirListener;

	DirCancelListener(DirClickListener dirClickListener){
		dirListener = dirClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
	}
}
