/*
 * Pastes the clipboard into the folder whose path it is given, once that path names an existing,
 * writable directory; any other path, or an exception, is only logged.
 */
package com.teltator.filemanager;

import com.teltator.filemanager.i.ISaveTo;
import com.teltator.util.ZipLog;

import java.io.File;

final class ClipboardSaveListener implements ISaveTo{
    final FileManagerActivity activity;

    ClipboardSaveListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void saveTo(String s) {
	if(s != null && s.length() > 0) {
	    try {
		File f = new File(s);
		if(!(f.exists() && f.canWrite() && f.isDirectory())) 
		    ZipLog.log("onActivityResult", "选择目录错误" + f.getPath());
		else {
        		// An empty clipboard shows a message instead of pasting.
        		if(activity.clipbrd.isReady())
        		    activity.clipbrd.paste(f);
        		else
        		    activity.showMsg(activity.getString(R.string.clipboard_null));
		}
	    }
	    catch(Exception e) {
		ZipLog.log("onActivityResult", "选择目录错误" + s);
	    }
	}
    }
}
