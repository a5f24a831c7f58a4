/*
 * Any click on the toolbar view shows or hides the activity's path panel.
 */
package com.teltator.filemanager;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
	final FileManagerActivity activity;

	ToolbarClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		activity.togglePathPanel();
	}
}
