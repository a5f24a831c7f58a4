package com.teltator.filemanager.i;

import com.teltator.filemanager.app.apk.ApkInfo;

import java.io.File;

/**
 * Delivers a loaded result for an ApkInfo and file; type is an int code passed through unchanged.
 */
public interface ImageCallback {
	public void imageLoaded(ApkInfo app, File file, int type);
}
