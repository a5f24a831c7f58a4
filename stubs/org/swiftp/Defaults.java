/*
 * Stand-in for org.swiftp.Defaults of the SwiFTP FTP server library, which the app calls but which
 * is not part of this build. It replaces the library's defaults with the few the app reads: the
 * settings file and the default port and encoding.
 */
package org.swiftp;

import android.content.Context;

/**
 * The name and mode of the shared preferences file that holds the FTP settings, and the defaults
 * used before anything has been saved.
 */
public class Defaults {

	public static final int portNumber = 2121;

	public static final String SESSION_ENCODING = "UTF-8";

	public static String getSettingsName() {
		return "ftp_server_settings";
	}

	public static int getSettingsMode() {
		return Context.MODE_PRIVATE;
	}
}
