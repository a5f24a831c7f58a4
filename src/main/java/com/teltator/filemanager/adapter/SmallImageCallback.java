package com.teltator.filemanager.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.teltator.filemanager.i.ISmallImgCallback;
import com.teltator.util.ZipLog;

/**
 * Receives an asynchronously loaded thumbnail and places it on the view tagged with the file name.
 */
final class SmallImageCallback implements ISmallImgCallback
{

    SmallImageCallback(FileManagerAdapter fileadapter)
    {
    	this.adapter=fileadapter;
    }

    /**
     * A null bitmap is ignored; otherwise the bitmap is cached before the view lookup,
     * whether or not the view is still on screen.
     */
    public final void imageLoaded(Bitmap bitmap, String fileName, int index)
    {
        if(bitmap != null)
        {
            ImageView imageview = (ImageView)adapter.tagFinder.findViewWithTag(fileName);
            FileManagerAdapter.putBitmap(adapter, bitmap, index);
            if(imageview != null)
            {
                imageview.setImageBitmap(bitmap);
                ZipLog.log("MyAdapter 1", fileName);
            } else
            {
                ZipLog.log("MyAdapter", (new StringBuilder(String.valueOf(fileName))).append(" view is not found!").toString());
            }
        }
    }
 final FileManagerAdapter adapter;
}
