package com.teltator.filemanager;

import android.view.View;

/**
 * Asks the activity to reload the server info.
 */
final class ServerControlRefreshListener implements View.OnClickListener {
	ServerControlRefreshListener(ServerControlActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.refreshServerInfo();
	}

	final ServerControlActivity activity;
}
