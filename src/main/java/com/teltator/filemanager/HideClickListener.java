/*
 * Hides the paste panel on a click and plays the exit animation given at construction on it.
 */
package com.teltator.filemanager;

import android.view.View;
import android.view.animation.Animation;

final class HideClickListener implements View.OnClickListener {
    final FileManagerActivity activity;
    private final Animation out;

    HideClickListener(FileManagerActivity activity, Animation out) {
        this.activity = activity;
	this.out = out;
    }

    @Override
    public final void onClick(View view) {
        activity.pastePanel.setVisibility(View.GONE);
        // The animation starts after the panel is set to GONE.
        activity.pastePanel.startAnimation(out);
    }
}
