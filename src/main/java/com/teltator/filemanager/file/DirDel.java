/*
 * Deletes a list of files and directory trees on whatever thread runs it, reporting progress as a
 * percentage and a final ok or error through an IProgressCallback. The list form first sums
 * FileUtils.getCount over the entries to get the total. It then removes each directory bottom-up,
 * children before the directory itself. doneCount is shared across the recursion, so the
 * percentage grows over the whole list.
 */
package com.teltator.filemanager.file;

import android.util.Log;

import com.teltator.filemanager.FileManagerActivity;
import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.util.FileIcon;
import com.teltator.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class DirDel implements Runnable {
	private IProgressCallback callback = null;
	private double doneCount = 0.0D;
	private ArrayList files = null;
	private boolean failed = false;

	public DirDel(IProgressCallback callback, ArrayList files) {
		this.callback = callback;
		this.files = files;
	}

	/**
	 * Rounds done/total to a whole percent: 3 of 8 gives 37.5, and rint sends 38. Nothing is sent
	 * when there is no callback.
	 */
	private void reportProgress(double done, double total) {
		if (this.callback != null) {
			double per = done / total * 100.0D;
			this.callback.sendProgress((int) Math.rint(per));
			Log.e("DirDel", "progress:" + done + "/" + total);
		}
	}

	public void del(File f) {
		// Files that do not exist or cannot be written are skipped; one that is still there
		// afterwards makes the run end in sendErr.
		if (f.exists() && f.canWrite()) {
			// Entries with this icon id also have their path removed from the shared db, under its
			// lock, before the file is deleted.
			if (FileIcon.getIcon(f) == 2130837524) {
				synchronized (FileManagerActivity.db) {
					FileManagerActivity.db.delete(f.getPath());
				}
			}
			f.delete();
		}
		// Once failed is set, it stays true for the rest of the run.
		failed |= f.exists();
	}

	public void del(File f, double sum) {
		File[] files = f.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				del(file, sum);
			} else {
				del(file);
				this.doneCount += 1.0D;
				reportProgress(this.doneCount, sum);
			}
		}
		// The directory itself counts as one item, added after its children.
		this.doneCount += 1.0D;
		reportProgress(this.doneCount, sum);
		del(f);
	}

	public void del(ArrayList fs) {
		this.doneCount = 0.0D;
		double sum = 0.0D;
		for (int i = 0; i < fs.size(); i++) {
			sum += FileUtils.getCount((File) fs.get(i));
		}
		for (int i = 0; i < fs.size(); i++) {
			File file = (File) fs.get(i);
			if (file.isDirectory()) {
				del((File) fs.get(i), sum);
			} else {
				del(file);
				this.doneCount += 1.0D;
				reportProgress(this.doneCount, sum);
			}
		}
	}

	@Override
	public void run() {
		try {
			// An empty or null list still ends in sendOk; anything left undeleted ends in sendErr.
			if ((this.files != null) && (this.files.size() > 0)) {
				del(this.files);
			}
			if (failed)
				this.callback.sendErr();
			else
				this.callback.sendOk();
		} catch (Exception e) {
			this.callback.sendErr();
		}
	}
}
