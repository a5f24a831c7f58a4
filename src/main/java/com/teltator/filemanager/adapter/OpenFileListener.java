/*
 * Click handler that opens an apk file through FileOpen.openFile, using the AppAdapter's activity.
 */
package com.teltator.filemanager.adapter;

import android.view.View;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.file.FileOpen;
import com.teltator.util.ZipLog;

final class OpenFileListener implements android.view.View.OnClickListener {
	final AppAdapter adapter;
	
	 OpenFileListener(AppAdapter adapter,ApkFile apkfile) {
		this.adapter=adapter;
		this.file = apkfile;
	}

	 private final ApkFile file;

	public final void onClick(View view) {
		// A failed open is written only to the log, with the file name appended; the user sees no
		// message.
		if (!FileOpen.openFile(this.file.getFile(), this.adapter.activity))
			ZipLog.log("App list", (new StringBuilder(String.valueOf(this.adapter.activity
					.getString(R.string.can_not_found_app))))
					.append(this.file.getFile().getName()).toString());
	}
}
