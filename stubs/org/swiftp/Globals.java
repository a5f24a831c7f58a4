/*
 * Stand-in for org.swiftp.Globals of the SwiFTP FTP server library, which the app calls but which
 * is not part of this build. It replaces the library's shared state with the context and the last
 * error of the FTP service.
 */
package org.swiftp;

import android.content.Context;

/**
 * The context that FTPServerService uses for its static network checks, and the last error of a
 * server start.
 */
public class Globals {

	private static Context context;

	private static String lastError;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		Globals.context = context;
	}

	public static void setLastError(String lastError) {
		Globals.lastError = lastError;
	}
}
