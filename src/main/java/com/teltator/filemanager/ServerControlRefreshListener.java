package com.teltator.filemanager;

import android.view.View;

/**
 * Asks the activity to open the configuration screen.
 */
final class ServerControlRefreshListener implements View.OnClickListener {
	ServerControlRefreshListener(ServerControlActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.showConfigActivity();
	}

	final ServerControlActivity activity;
}
