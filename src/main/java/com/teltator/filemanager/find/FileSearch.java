/*
 * Searches a directory tree on a background thread for entries whose names match a wildcard
 * pattern, and reports to a FindListActivity through its message handler. The activity must be
 * attached with setMyActivity before run, which counts the entries, walks the tree recursively and
 * sends a percentage progress message per entry, then a final OK or ERR message. Matches collect
 * in a list read through getList. The progress counters are static, so all instances share them.
 */
package com.teltator.filemanager.find;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.FindListActivity;
import com.teltator.filemanager.message.FindListMsg;
import com.teltator.util.FileUtils;
import com.teltator.util.ZipLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSearch implements Runnable {
	private List results = new ArrayList();

	private File rootDir = null;

	private String pattern = "";

	private FindListActivity myActivity = null;

	private static double totalCount = 0;

	private static double processedCount = 0;

	public FileSearch(File rootDir, String pattern) {

		this.rootDir = rootDir;
		this.pattern = pattern;
	}

	private boolean searchDirectory(File directory, String filter) {

		boolean ifCompleted = true;
		if (null == directory || false == directory.isDirectory())
			return false;
		if (null == filter)
			return false;

		File[] files = directory.listFiles();
		if (null == files) {
			return ifCompleted;
		}
		for (File file : files) {
			// The activity's run flag is checked per entry, so a cancel unwinds the whole
			// recursion: each level returns false when a child does.
			if (!myActivity.isIfRun()) {
				return false;
			}
			// 发送进度消息
			processedCount++;
			// Rounded percentage; e.g. 3 of 8 entries gives 37.5, sent as 38.
			double temp = processedCount / totalCount * 100;
			Bundle bundler = new Bundle();
			bundler.putInt("intCounter", (int) Math.rint(temp));
			Message m = new Message();
			m.what = FindListMsg.PROGRESS_UPDATE;
			m.setData(bundler);
			myActivity.myMessageHandler.sendMessage(m);

			// Both sides are lowercased and trimmed, so matching ignores case and surrounding
			// spaces.
			String n1 = file.getName().toLowerCase().trim();
			String n2 = filter.toLowerCase().trim();
			if (true == matchWildcard(n2, n1)) {
				results.add(file);
			}
			if (file.isDirectory() && file.canRead()) {
				if (!searchDirectory(file, filter))
					return false;
			}
		}
		return ifCompleted;
	}

	/**
	 * '*' tries the rest of the pattern against each remaining suffix of the name, '?' consumes
	 * one character, and other characters must match exactly; e.g. "a*c" against "abc" fails on
	 * "bc", then succeeds on "c".
	 */
	private boolean matchWildcard(String wildcard, String name) {
		boolean equals = false;
		int j = 0;
		int chrsLength = name.length();
		for (int i = 0; i < wildcard.length(); i++) {
			char c = wildcard.charAt(i);
			if (c == '*') {
				// match all remaining
				for (; j < chrsLength; j++) {
					if (true == matchWildcard(wildcard.substring(i + 1),
							name.substring(j))) {
						equals = true;
						return equals;
					}
				}
			} else if (c == '?') {
				j++;
				if (j > chrsLength) {
					return equals;
				}
			} else {
				if (j >= chrsLength) {
					return equals;
				}
				if (c != name.charAt(j)) {
					return equals;
				}
				j++;
			}
		}
		// A match needs the whole name consumed, so pattern "ab" does not match "abc".
		if (j == chrsLength) {
			equals = true;
		}

		return equals;
	}

	public List getList() {
		return results;
	}

	public void run() {
		try {
			Message m = new Message();
			String path=rootDir.getPath();
			// The filesystem root is refused without searching and reported as an error.
			if((1==path.length())&&path.equals("/")){
				m.what = FindListMsg.FIND_MSG_ERR;//提示错误
			}else{
				// The counters are reset and the total is taken before the walk, since each
				// progress message divides by the total.
				processedCount = 0;
				totalCount = FileUtils.getCount(rootDir);
				if (true == searchDirectory(rootDir, pattern)) {
					// 发送结束的消息
					m.what = FindListMsg.FIND_MSG_OK;
				} else {
					// 提示错误
					m.what = FindListMsg.FIND_MSG_ERR;
				}
			}
			myActivity.myMessageHandler.sendMessage(m);
		} catch (Exception e) {
			ZipLog.log("FileSearch", "find err:"+e.getMessage());
			Message m = new Message();
			m.what = FindListMsg.FIND_MSG_ERR;// 提示错误
			myActivity.myMessageHandler.sendMessage(m);
		}
	}

	public FileSearch setMyActivity(FindListActivity myActivity) {
		this.myActivity = myActivity;
		return this;
	}

}
