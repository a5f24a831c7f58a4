/*
 * Broadcast receiver that logs each wifi status broadcast at debug level and refreshes the server
 * control screen through updateUi; the intent's contents are not read.
 */
package com.teltator.filemanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

final class ServerControlWifiReceiver extends BroadcastReceiver {
	final ServerControlActivity activity;

	ServerControlWifiReceiver(ServerControlActivity a) {
		activity = a;
	}

	public final void onReceive(Context context, Intent intent) {
		activity.log.l(Log.DEBUG, "Wifi status broadcast received");
		activity.updateUi();
	}
}
