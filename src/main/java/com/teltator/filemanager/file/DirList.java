/*
 * Remembers list scroll positions per path as the user moves through directories, keeping separate
 * maps for directory lists and file lists. It also builds the child-count text shown in details
 * dialogs. getLocation compares the depth of a new path with the last one seen, saves or drops
 * entries to match, and then makes the new path current.
 */
package com.teltator.filemanager.file;

import android.os.Environment;

import com.teltator.filemanager.entry.Node;
import com.teltator.filemanager.i.IGetString;
import com.teltator.util.ZipLog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirList {
	/**
	 * Holds the last path passed to getLocation; it starts at external storage.
	 */
	private String rootPath = Environment.getExternalStorageDirectory().getPath();
	private Map dirLocations = new HashMap();
	private Map fileLocations = new HashMap();

	/**
	 * Returns 0 when nothing is saved for the path.
	 */
	private int getSavedLocation(String path, boolean isDir) {
		if (isDir == true) {
			return this.dirLocations.get(path) != null ? ((Integer) this.dirLocations
					.get(path)).intValue() : 0;
		}
		return this.fileLocations.get(path) != null ? ((Integer) this.fileLocations
				.get(path)).intValue() : 0;
	}

	private void removeSavedLocation(String path, boolean isDir) {
		if (isDir == true) {
			if (this.dirLocations.get(path) != null) {
				this.dirLocations.remove(path);
			}
		} else if (this.fileLocations.get(path) != null) {
			this.fileLocations.remove(path);
		}
	}

	/**
	 * A null child list gives a different message than a non-directory does; the counts fill the
	 * $ifile$ and $idir$ placeholders.
	 */
	public static String getChildCountText(IGetString callback, Node n) {
		String res = "";
		if ((n != null) && (n.isDirectory())) {
			List dir = n.getChildren();
			if (dir != null) {
				int idir = 0;
				int ifile = 0;
				for (Node t : (List<Node>) dir) {
					if (t.isDirectory()) {
						idir++;
					} else {
						ifile++;
					}
				}
				res = callback.getString(2131099699).replace(
						"$ifile$", ifile + "");
				res = res.replace("$idir$", idir + "");
			} else {
				res = callback.getString(2131099701);
			}
		} else {
			res = callback.getString(2131099700);
		}
		return res;
	}

	/**
	 * Unreadable, non-directory and unlistable paths all get the same message. For 2
	 * subdirectories and 3 files, $ifile$ becomes 3 and $idir$ becomes 2.
	 */
	public static String getChildCountText(IGetString callback, File f) {
		String res = "";
		if ((f != null) && (f.canRead()) && (f.isDirectory())) {
			File[] files = f.listFiles();
			if (files != null) {
				int idir = 0;
				int ifile = 0;
				for (File t : files) {
					if (t.isDirectory()) {
						idir++;
					} else {
						ifile++;
					}
				}
				res = callback.getString(2131099699).replace(
						"$ifile$", ifile + "");
				res = res.replace("$idir$", idir + "");
			} else {
				res = callback.getString(2131099700);
			}
		} else {
			res = callback.getString(2131099700);
		}
		return res;
	}

	public int getLocation(String path, int locationFile, boolean isDir) {
		int locationDir = 0;
		// Depth is the number of '/'-split parts. Going from /mnt/sdcard (3 parts) to
		// /mnt/sdcard/Music (4 parts) goes deeper, so locationFile is saved under /mnt/sdcard, any
		// entry for the deeper path is dropped, and 0 is returned. Going back up drops the deeper
		// path's entry and returns the value saved for /mnt/sdcard.
		int rpl = this.rootPath.split("/").length;
		int npl = path.split("/").length;
		if (rpl > npl) {
			removeSavedLocation(this.rootPath, isDir);
			locationDir = getSavedLocation(path, isDir);
		} else if (rpl == npl) {
			locationDir = getSavedLocation(path, isDir);
		} else {
			removeSavedLocation(path, isDir);
			String p = this.rootPath;
			if (isDir == true) {
				if (this.dirLocations.get(p) != null) {
					removeSavedLocation(p, isDir);
				}
				this.dirLocations.put(p, Integer.valueOf(locationFile));
			} else {
				if (this.fileLocations.get(p) != null) {
					removeSavedLocation(p, isDir);
				}
				this.fileLocations.put(p, Integer.valueOf(locationFile));
			}
			ZipLog.log("DirList", "save Location:" + p + "(" + locationFile + ")");
		}
		this.rootPath = path;
		return locationDir;
	}
}
