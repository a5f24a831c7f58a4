/*
 * On the boot-completed broadcast, starts FTPServerService when three conditions hold: the saved
 * if_auto preference is exactly "true", the service is not already running, and external storage
 * is mounted. Preferences are read from the file name and mode that Defaults supplies.
 */
package com.teltator.filemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import com.teltator.filemanager.ftp.FTPServerService;

import org.swiftp.Defaults;

/**
 * 基于android系统启动时能够收到广播android.intent.action.BOOT_COMPLETED
 */
public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			SharedPreferences prefs = context.getSharedPreferences(Defaults.getSettingsName(), Defaults.getSettingsMode());
			String ifAuto = prefs.getString("if_auto", "false");
			// A missing or empty value returns early, as does any value other than "true"; the
			// default "false" makes auto-start opt-in.
			if (ifAuto != null && !"".equals(ifAuto)) {
				if (!"true".equals(ifAuto)) {
					return;
				}
			} else {
				return;
			}
			Intent mIntent = new Intent(context, FTPServerService.class);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Checking isRunning first avoids sending a second start request to a running service.
			if (!FTPServerService.isRunning()) {
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					// 启动FTP服务
					context.startService(mIntent);
				}
			}
		}

	}

}
