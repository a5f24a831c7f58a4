package com.teltator.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.teltator.util.FileUtils;

import java.io.File;

/**
 * Long press opens the option dialog for folders and the attribute dialog for files. It does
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
                activity.showOptionDialog(file);
            else
                activity.showEditAttrDialog(file);
        }
        return false;
    }
}
