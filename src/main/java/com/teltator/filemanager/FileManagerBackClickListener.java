/*
 * Click listener that hands every click to the file manager activity's backFolder and keeps no
 * other state.
 */
package com.teltator.filemanager;

import android.view.View;

final class FileManagerBackClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerBackClickListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		//back button
		activity.backFolder();
	}
}
