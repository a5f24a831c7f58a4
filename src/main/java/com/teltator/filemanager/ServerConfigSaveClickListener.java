/*
 * Saves and returns to the control screen only when validateInput passes; when the check fails,
 * nothing else happens on this click.
 */
package com.teltator.filemanager;

import android.view.View;

final class ServerConfigSaveClickListener implements View.OnClickListener {
	final ServerConfigActivity activity;

	ServerConfigSaveClickListener(ServerConfigActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		if (activity.validateInput()) {
			activity.saveSettings();
			activity.showControlActivity();
		}
	}
}
