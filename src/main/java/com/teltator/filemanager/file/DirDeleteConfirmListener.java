/*
 * On confirmation, deletes the chosen directory on a separate thread after showing a progress
 * dialog, passing the worker a callback that reports back through the activity's message handler.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

final class DirDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	
	final DirClickListener dirListener;

	DirDeleteConfirmListener(DirClickListener dirClickListener){
		dirListener = dirClickListener;
	}
	public void onClick(DialogInterface dialog, int which) {
		
		dirListener.activity.CreateProgressDialog(dirListener.getString(2131099649), dirListener.getString(2131099693), false);

		DirDeleteProgressCallback ispp = new DirDeleteProgressCallback(this);
		ArrayList<File> lsaAtemp = new ArrayList<File>();
		// The delete worker takes a list, so the single directory is wrapped in a one-element
		// list.
		lsaAtemp.add(dirListener.file);
		DirDel dd = new DirDel(ispp, lsaAtemp);
		// Running the deletion on its own thread keeps this click handler from blocking the UI
		// thread while files are removed.
		Thread td = new Thread(dd);

		td.start();
	}
}
