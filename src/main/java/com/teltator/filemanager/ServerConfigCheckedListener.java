/*
 * Keeps the user name and password fields enabled exactly while the checkbox is checked, and
 * disables both when it is unchecked, so they can't be edited then.
 */
package com.teltator.filemanager;

import android.widget.CompoundButton;

final class ServerConfigCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ServerConfigActivity activity;

	ServerConfigCheckedListener(ServerConfigActivity a) {
		activity = a;
	}

	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.userNameEdit.setEnabled(true);
			activity.passwordEdit.setEnabled(true);
		} else {
			activity.userNameEdit.setEnabled(false);
			activity.passwordEdit.setEnabled(false);
		}
	}
}
