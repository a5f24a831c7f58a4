/*
 * Extracts a rar or zip archive into a new folder beside it, chosen by lowercased extension, and
 * reports through the callback. Any other extension sends an error without extracting.
 */
package com.teltator.filemanager.decode;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.util.RarUtils;
import com.teltator.util.ZipUtilsAnt;

import java.io.File;

public class DecodeTask implements Runnable {

	private File file;
	private IProgressCallback callback;

	public DecodeTask(File file, IProgressCallback callback) {
		this.file = file;
		this.callback = callback;
	}

	public void run() {
		String fileName = file.getName();
		// A name with no dot makes lastIndexOf return -1, so fix and the folder name are both the
		// whole name.
		String fix = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
		String decodeName = fileName.substring(0, fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf(".")).toLowerCase().trim();
		// Example: Backup.ZIP gives extension zip and folder backup/; if that exists, backup1/,
		// then backup2/.
		String decodeDir = file.getParent() + "/" + decodeName + "/";
		int i = 1;
		while (new File(decodeDir).exists()) {
			decodeDir = file.getParent() + "/" + decodeName + i + "/";
			i++;
		}
		try {
			if (fix.equals("rar")) {
				if (RarUtils.decompressionRarFiles(file, decodeDir, callback)) {
					callback.sendOk();
				} else {
					callback.sendErr();
				}
			} else if (fix.equals("zip")) {
				if (ZipUtilsAnt.unZip(file.getPath(), decodeDir, callback)) {
					callback.sendOk();
				} else {
					callback.sendErr();
				}
			} else {
				callback.sendErr();
			}
		} catch (Exception e) {
			callback.sendErr();
		}
	}
}
