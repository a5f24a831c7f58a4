/*
 * Loads a micro thumbnail for an image or video file off the main thread and hands it to an
 * ISmallImgCallback, together with the path and a list position. doInBackground looks up the
 * file's row id in the external media store and asks MediaStore for the matching thumbnail.
 * onPostExecute delivers the thumbnail only when one was found.
 */
package com.teltator.filemanager.file;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import com.teltator.filemanager.i.ISmallImgCallback;

public class GetSmallImgTask extends AsyncTask {
	private ISmallImgCallback callback;
	private int position;
	private Context context = null;
	private boolean isVideo;
	private String path;
	
	public GetSmallImgTask(int position, ISmallImgCallback callback,
			Context context, boolean isVideo) {
		this.position = position;
		this.callback = callback;
		this.context = context;
		this.isVideo = isVideo;
	}

	private Bitmap loadThumbnail(String... filePath) {

		Bitmap bmp = null;
		
		// Kept in a field so that onPostExecute can pass the path along with the bitmap.
		path = filePath[0];
		if (path != null) {
			// Lookups from tasks that share the same context run one at a time.
			synchronized (context) {
				long _id = this.getDbId(path, isVideo);
				if (isVideo) {
					bmp = MediaStore.Video.Thumbnails.getThumbnail(
							context.getContentResolver(), _id,
							MediaStore.Video.Thumbnails.MICRO_KIND, null); 
				} else {
					bmp = MediaStore.Images.Thumbnails.getThumbnail(
							context.getContentResolver(), _id,
							MediaStore.Images.Thumbnails.MICRO_KIND, null);
				}
			}

		}
		return bmp;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// execute must be given String arguments; only the first is used as the path.
		// The raw task's execute hands them over in an Object[], so the element is cast.
		String[] s = { (String) arg0[0] };
		return loadThumbnail(s);
	}

	@Override
	protected void onPostExecute(Object result) {
		Bitmap s = (Bitmap)result;
		if (s != null) {
			callback.imageLoaded(s,path,position);
		}
	}

	

	/**
	 * Finds the first media store row, in the video or image table, whose DATA column equals path.
	 * With no cursor or no matching row, the id stays 0.
	 */
	public long getDbId(String path, boolean isVideo) {
    	
        long _id = 0;
        
        Uri uri=null;
        if(isVideo){
        	uri = MediaStore.Video.Media.getContentUri("external");
        }else{
        	uri = MediaStore.Images.Media.getContentUri("external");
        }			
        
        String[] arrayOfString = new String[1];
        arrayOfString[0] = path;
        Cursor cursor = context.getContentResolver().query(
                uri,
                new String[] {
                		BaseColumns._ID,  
                        MediaStore.MediaColumns.DATA
                        }, MediaStore.MediaColumns.DATA + "=?",
                arrayOfString,
                null);
	
        if (cursor != null) {
        	long id = -1;
            if (cursor.moveToNext()) {
                id = cursor.getLong(0);
            }
            if (id != -1) {
                _id = id;
            }
            cursor.close();
        }

        return _id;
    }
	
}
