package com.teltator.filemanager.i;

import com.teltator.filemanager.app.apk.ApkInfo;

import java.io.File;

/**
 * Delivers a loaded result for an ApkInfo and file; index is the list row it was requested for.
 */
public interface ImageCallback {
	public void imageLoaded(ApkInfo app, File file, int index);
}
