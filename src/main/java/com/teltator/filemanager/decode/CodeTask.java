/*
 * Zips a list of files into a new archive inside directory and reports the outcome through the
 * callback. The path comes from targetName, or from directory's own last name segment with its
 * extension removed plus .zip, and taken paths are skipped by adding a counter. An empty list does
 * nothing and sends no callback.
 */
package com.teltator.filemanager.decode;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.util.ZipUtilsAnt;

import java.io.File;
import java.util.ArrayList;

public class CodeTask implements Runnable {

	private ArrayList files;
	private IProgressCallback callback;
	private String directory;
	private String targetName = null;

	public CodeTask(ArrayList files, IProgressCallback callback, String directory) {
		this.files = files;
		this.callback = callback;
		this.directory = directory;
	}

	public CodeTask(ArrayList files, IProgressCallback callback, String directory, String targetnName) {
		this.files = files;
		this.callback = callback;
		this.directory = directory;
		this.targetName = targetnName;
	}

	public void run() {
		if (files.size() > 0) {
			String decodeName = new File(this.directory).getName();
			String decodeDir = "";
			if (targetName != null && !targetName.equals("")) {
				// each collision appends the next counter to the previous candidate
				String name = targetName;
				decodeDir = directory + "/" + name;
				int i = 1;
				// Example: target out with out and out1 taken gives out12; this path gets no .zip
				// extension.
				while (new File(decodeDir).exists()) {
					name = name + i;
					decodeDir = directory + "/" + name;
					i++;
				}
			} else {
				// Only this branch lowercases; requiring index > 0 keeps a leading-dot name whole.
				// Example: Photos.Old gives photos.zip, then photos1.zip, photos2.zip.
				if (decodeName.lastIndexOf(".") > 0) {
					decodeName = decodeName.substring(0, decodeName.lastIndexOf(".")).toLowerCase();
				}
				decodeDir = directory + "/" + decodeName + ".zip";
				int i = 1;
				while (new File(decodeDir).exists()) {
					decodeDir = directory + "/" + decodeName + i + ".zip";
					i++;
				}
			}
			try {
				// A false result and a thrown exception both end in sendErr.
				if (ZipUtilsAnt.zip(files, decodeDir, callback)) {
					callback.sendOk();
				} else {
					callback.sendErr();
				}
			} catch (Exception e) {
				callback.sendErr();
			}
		}
	}
}
