package com.teltator.util;

import android.os.Environment;

/**
 * The external storage ("SD card") folder and whether it is mounted.
 */
public class SDUtil {

	public static String getSdDirectory() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static boolean isSDCardReady() {
		// Only a read-write mount counts; a read-only mount or any other state reports not ready.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
