/*
 * Copies the toggle's state into the activity's list-mode flag, then switches the view to match
 * it.
 */
package com.teltator.filemanager;

import android.view.View;

import com.teltator.control.event.OnChange;

final class ToggleChangeListener implements OnChange {
	final FileManagerActivity activity;

	ToggleChangeListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChange(View view, boolean isOn) {
		activity.isListMode = isOn;
		activity.switchViewMode();
		return false;
	}
}
