/*
 * Dialog button listener that dismisses the dialog first and then calls showControlActivity,
 * saving nothing; which button was pressed is ignored.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

final class ServerConfigCancelDialogListener implements DialogInterface.OnClickListener {
	final ServerConfigActivity activity;

	ServerConfigCancelDialogListener(ServerConfigActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.showControlActivity();
	}
}
