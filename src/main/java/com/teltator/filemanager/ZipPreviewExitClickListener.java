/*
 * Click listener that hands each click to the preview activity's exitPreview and holds nothing
 * besides that activity.
 */
package com.teltator.filemanager;

import android.view.View;

final class ZipPreviewExitClickListener implements View.OnClickListener {
	final ZipPreviewActivity activity;

	ZipPreviewExitClickListener(ZipPreviewActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.exitPreview();
	}
}
