/*
 * Recursive walks over a File tree that count entries, count leaf files and sum byte lengths.
 * Directories that are unreadable or fail to list are treated as single leaves.
 */
package com.teltator.util;

import java.io.File;

public class FileUtils {
	public static int getCount(File f) {
		// Counts the node itself plus every descendant, so an empty directory gives 1 and a
		// directory holding two files gives 3.
		int size = 1;
		if (f.isDirectory() && f.canRead()) {
			File[] files = f.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					size += getCount(files[i]);
				}
			}
		}
		return size;
	}

	public static int getFileCount(File f) {
		int size = 1;
		if (f.isDirectory() && f.canRead()) {
			File[] files = f.listFiles();
			if (files != null) {
				// A listed directory counts only its children, so an empty directory gives 0,
				// while an unreadable one still gives 1.
				size = 0;
				for (int i = 0; i < files.length; i++) {
					size += getFileCount(files[i]);
				}
			}
		}
		return size;
	}

	public static long getSize(File f) {
		long size = 0;
		if (f.isDirectory() && f.canRead()) {
			File[] files = f.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					size += getSize(files[i]);
				}
			}
		} else {
			size += f.length();
		}
		return size;
	}

	public static boolean canRead(File f) {
		if (f.isDirectory()) {
			return f.canRead() && f.list() != null;
		} else {
			return f.canRead();
		}
	}
}
