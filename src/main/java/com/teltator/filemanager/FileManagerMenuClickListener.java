/*
 * Click listener that forwards each click to showPopupMenu on the file manager activity it was
 * built with.
 */
package com.teltator.filemanager;

import android.view.View;

/**
 * Opens the popup menu.
 */
final class FileManagerMenuClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	FileManagerMenuClickListener(FileManagerActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.showPopupMenu();
	}
}
