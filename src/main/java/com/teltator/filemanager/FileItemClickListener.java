/*
 * Handles a tap on a row of the file list. In normal mode a folder becomes the current folder and
 * is listed, a zip or rar file is handed to ZipPreviewActivity, and any other file is opened with
 * FileOpen. In multi-select mode the tap only toggles the row's selection and its background.
 */
package com.teltator.filemanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.teltator.filemanager.file.FileOpen;
import com.teltator.util.FileUtils;
import com.teltator.util.ZipLog;

import java.io.File;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileManagerActivity activity;

    FileItemClickListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        File file;
        file = (File)activity.files.get(position);
        // Rows that cannot be read are ignored without a message.
        if(!FileUtils.canRead(file)) {
            return;
        }
        if(!activity.isMultiMode) {
            if(file.isDirectory()) {
                activity.currentDir = file.getPath();
                activity.getFileDir();
            } else {
        		String fn = file.getName();
        		// The extension is the lower-cased text after the last dot, e.g. "Photo.JPG" gives
        		// "jpg"; a name with no dot yields the whole name.
        		String ext = fn.substring(fn.lastIndexOf(".") + 1, fn.length()).toLowerCase();
        		
        		if(ext.equals("zip")||ext.equals("rar")){
        			String filename = file.getPath();
    				Bundle bundle = new Bundle();
    				bundle.putString("zipFile", filename);
    				Intent intent = new Intent();
    				intent.setClass(activity, ZipPreviewActivity.class);
    				intent.putExtras(bundle);
    				activity.startActivity(intent);
    				// The preview replaces this screen, so the storage receiver is unregistered
    				// before finishing.
    				activity.unregisterSdReceiver();
    				activity.finish();
        		}else{
	                if (!FileOpen.openFile(file,activity))
	                	activity.showMsg((activity.getString(R.string.no_app) + file.getName()));
        		}

            }
        }
        else {
            // The selection flag is flipped first, and its new value picks the selected colour or
            // the default background.
            activity.adapter.setSelect(position, !activity.adapter.getSelect(position));
			LinearLayout panel = (LinearLayout) view.findViewById(R.id.info);
			if (activity.adapter.getSelect(position)) {
				panel.setBackgroundColor(activity.getResources().getColor(R.color.mult_select_color));
			} else {
				panel.setBackgroundResource(R.drawable.mult_select_bg);
			}
            ZipLog.log("FileManagerActivity", "check box click:" + position + "," + activity.adapter.getSelect(position));
        }
    }
}
