package com.teltator.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.teltator.util.FileUtils;

import java.io.File;

/**
 * Long press opens the folder menu for folders and the file menu for files. It does
 * nothing in multi-select mode, and always returns false.
 */
final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileManagerActivity activity;

    FileLongClickListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int position, long id) {
        File file;
        file = (File)activity.files.get(position);
        if(!FileUtils.canRead(file)) {
            activity.showMsg(activity.getString(R.string.can_not_read));
            return false;
        }
        if(!activity.isMultiMode) {
            if(file.isDirectory()) 
                FileManagerActivity.showDirMenu(activity, file);
            else
                FileManagerActivity.showFileMenu(activity, file);
        }
        return false;
    }
}
