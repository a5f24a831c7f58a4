/*
 * Dialog button handler whose click does nothing, so the button only has the dialog's own default
 * effect.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
	final FileManagerActivity activity;

	CloseDialogListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
