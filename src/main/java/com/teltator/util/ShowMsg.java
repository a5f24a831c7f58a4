/*
 * Shows a message at one of three levels: MSG_ALERT_LEVEL as a long toast, MSG_TEST_LEVEL not at
 * all, and any other value as a custom dialog with one button, which is also passed to ZipLog.
 */
package com.teltator.util;

import android.app.Activity;
import android.widget.Toast;

public class ShowMsg {

	public static int MSG_WARNING_LEVEL = 0;
	public static int MSG_ALERT_LEVEL = 1;
	public static int MSG_TEST_LEVEL = 2;

	public static void showMsg(String msg, int showMsgLevel, Activity context) {

		if (showMsgLevel == MSG_ALERT_LEVEL) {
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		} else if (showMsgLevel != MSG_TEST_LEVEL) {
			// every level other than alert and test is shown as a dialog
			new CustomDialog.Builder(context).setTitle(context.getString(2131099653)).setMessage(msg)
					.setPositiveButton(context.getString(2131099651), new NoOpClickListener()).create().show();
			ZipLog.log("ShowMsg", "showMsg", msg);
		}
	}
}
