/*
 * One button both starts and stops the FTP server service. It first clears the last recorded
 * error. It then stops the service if it is running, or otherwise starts it only when external
 * storage is mounted.
 */
package com.teltator.filemanager;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.teltator.filemanager.ftp.FTPServerService;

import org.swiftp.Globals;

final class ServerControlStartStopListener implements View.OnClickListener {
	final ServerControlActivity activity;

	ServerControlStartStopListener(ServerControlActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		Globals.setLastError(null);
		Intent i = new Intent(activity, FTPServerService.class);
		if (!FTPServerService.isRunning()) {
			// If the storage state read after checkStorageState is anything other than mounted,
			// the click does nothing.
			activity.checkStorageState();
			String storageState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(storageState)) {
				Log.e("ServerControlActivity", "start ftp server 1!");
				activity.startService(i);
				Log.e("ServerControlActivity", "start ftp server 2!");
			}
		} else {
			activity.stopService(i);
		}
	}
}
