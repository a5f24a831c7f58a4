/*
 * On a click, hands the path currently shown by the FilePath control to the saver, such as
 * ClipboardSaveListener, which pastes there, then hides the paste panel with the exit animation.
 */
package com.teltator.filemanager;

import android.view.View;
import android.view.animation.Animation;

import com.teltator.control.FilePath;
import com.teltator.filemanager.i.ISaveTo;

final class SaveAndHideClickListener implements View.OnClickListener {
    final FileManagerActivity activity;
    private final FilePath path;
    private final Animation out;
    private final ISaveTo saver;

    SaveAndHideClickListener(FileManagerActivity activity, ISaveTo saver, FilePath path, Animation out) {
        this.activity = activity;
	this.saver = saver;
	this.path = path;
	this.out = out;
    }

    @Override
    public final void onClick(View view) {
    	// The saver runs before the panel is hidden.
    	saver.saveTo(path.getPath());
        activity.pastePanel.setVisibility(View.GONE);
        activity.pastePanel.startAnimation(out);
    }
}
