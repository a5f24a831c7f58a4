/*
 * Dismisses the dialog before validating, so a failed validateInput leaves the dialog closed and
 * nothing saved; a passing check saves and shows the control screen.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class ServerConfigSaveDialogListener implements DialogInterface.OnClickListener {
	final ServerConfigActivity activity;

	ServerConfigSaveDialogListener(ServerConfigActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.validateInput()) {
			activity.saveSettings();
			activity.showControlActivity();
		}
	}
}
