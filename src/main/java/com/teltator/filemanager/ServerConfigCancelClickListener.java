/*
 * Button listener that calls showControlActivity directly, with no validation or saving step,
 * unlike the save listener.
 */
package com.teltator.filemanager;

import android.view.View;

final class ServerConfigCancelClickListener implements View.OnClickListener {
	final ServerConfigActivity activity;

	ServerConfigCancelClickListener(ServerConfigActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.showControlActivity();
	}
}
