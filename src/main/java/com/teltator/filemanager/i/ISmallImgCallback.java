/*
 * Delivers a loaded Bitmap together with its path and an int position.
 */
package com.teltator.filemanager.i;

import android.graphics.Bitmap;

public interface ISmallImgCallback {
	public void imageLoaded(Bitmap bitmap, String path, int position);
}
