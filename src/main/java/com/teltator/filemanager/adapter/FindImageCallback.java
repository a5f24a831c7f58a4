/*
 * Receives apk info loaded for a search result and puts its bitmap into the view tagged with the
 * file's path.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;

import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.i.ImageCallback;
import com.teltator.util.ZipLog;

import java.io.File;

final class FindImageCallback implements ImageCallback {

    FindImageCallback(FindAdapter findadapter) {
		adapter=findadapter;
	}

	/**
	 * Unlike the file list callback, this one does not check apkinfo for null before storing it
	 * and reading its bitmap.
	 */
	public final void imageLoaded(ApkInfo apkinfo, File file, int index) {
        ImageView imageview = (ImageView)adapter.tagFinder.findViewWithTag(file.getPath());
        FindAdapter.putApkInfo(adapter, apkinfo, index);
        // A missing view is only logged; the info is already stored at the given index.
        if(imageview != null)
        {
            imageview.setImageBitmap(apkinfo.bm);
            ZipLog.log("MyAdapter 1", file.getName());
        } else
        {
        	ZipLog.log("MyAdapter", (new StringBuilder(String.valueOf(file.getPath()))).append(" view is not found!").toString());
        }
      
    }

    final FindAdapter adapter;
}
