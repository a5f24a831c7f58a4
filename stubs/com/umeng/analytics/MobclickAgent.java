/*
 * Stand-in for the Umeng analytics client (com.umeng.analytics.MobclickAgent), which the app calls
 * but which is not part of this build. It replaces that library with calls that do nothing: no
 * data is collected and nothing is sent off the machine.
 */
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics calls of the app; each one does nothing.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
