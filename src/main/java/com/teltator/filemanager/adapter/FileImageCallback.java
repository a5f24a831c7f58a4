/*
 * Receives apk info loaded for a file and shows its bitmap in the row whose icon view is tagged
 * with that file's path.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;

import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.i.ImageCallback;
import com.teltator.util.ZipLog;

import java.io.File;

final class FileImageCallback implements ImageCallback
{

    FileImageCallback(FileManagerAdapter fileadapter){
    	this.adapter=fileadapter;
    }

    public final void imageLoaded(ApkInfo apkinfo, File file, int index)
    {
        // A null result is dropped, and nothing is stored for that index.
        if(apkinfo != null)
        {
            // the icon view of a row is tagged with the file path
            ImageView imageview = (ImageView)adapter.tagFinder.findViewWithTag(file.getPath());
            // The info is stored at the given index before the view check, so it is kept even when
            // no row shows it now.
            FileManagerAdapter.putApkInfo(adapter, apkinfo, index);
            // Null means no visible view carries this path tag right now, for example after the
            // row was recycled. The miss is only logged.
            if(imageview != null)
            {
                imageview.setImageBitmap(apkinfo.bm);
                ZipLog.log("MyAdapter 1", file.getName());
            } else
            {
                ZipLog.log("MyAdapter", (new StringBuilder(String.valueOf(file.getPath()))).append(" view is not found!").toString());
            }
        }
    }
    final FileManagerAdapter adapter;
}
