/*
 * Stand-in for org.swiftp.MyLog of the SwiFTP FTP server library, which the app calls but which is
 * not part of this build. It replaces the library's logger with writes to the Android log.
 */
package org.swiftp;

import android.util.Log;

/**
 * Writes to the Android log under the tag given at construction.
 */
public class MyLog {

	protected String tag;

	public MyLog(String tag) {
		this.tag = tag;
	}

	public void i(String msg) {
		l(Log.INFO, msg);
	}

	public void l(int level, String msg) {
		Log.println(level, tag, msg);
	}

	/**
	 * The flag only told the library's own log screen to skip the line; here every line goes to
	 * the Android log.
	 */
	public void l(int level, String msg, boolean sysOnly) {
		l(level, msg);
	}
}
