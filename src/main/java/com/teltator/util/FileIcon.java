/*
 * Maps a Node or File to an integer drawable resource id. Directories get one fixed id. Regular
 * files are matched by lower-cased extension against fixed groups (audio, video, image, apk, zip,
 * rar, txt, pdf, xls, doc). Null input or an unmatched extension gets a default id. The two
 * getIcon overloads repeat the same table and must be edited together. getLast and getHome return
 * fixed ids.
 */
package com.teltator.util;

import com.teltator.filemanager.entry.Node;

import java.io.File;

/**
 * 文件图标类（返回drawable资源id）
 */
public class FileIcon {
	public static int getIcon(Node node) {
		// Default id, kept for null input and for any extension not listed below.
		int resourcesId = 2130837585;
		if (node == null) {
			return resourcesId;
		}
		String name = node.getShortName();
		if (node.isDirectory()) {
			resourcesId = 2130837534;
		} else {
			// lastIndexOf gives -1 when there is no dot, so the substring starts at 0 and the
			// whole name is compared. For example "README" becomes "readme", matches nothing and
			// keeps the default, while "a.MP3" becomes "mp3" and takes the audio branch.
			String reg = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
			if (reg.equals("m4a") || reg.equals("mp3") || reg.equals("mid") || reg.equals("xmf") || reg.equals("ogg") || reg.equals("wav")) {
				resourcesId = 2130837528;
			} else if (reg.equals("3gp") || reg.equals("mp4")) {
				resourcesId = 2130837527;
			} else if (reg.equals("jpg") || reg.equals("gif") || reg.equals("png") || reg.equals("jpeg") || reg.equals("bmp")) {
				resourcesId = 2130837526;
			} else if (reg.equals("apk")) {
				resourcesId = 2130837524;
			} else if (reg.equals("zip")) {
				resourcesId = 2130837533;
			} else if (reg.equals("rar")) {
				resourcesId = 2130837530;
			} else if (reg.equals("txt")) {
				resourcesId = 2130837531;
			} else if (reg.equals("pdf")) {
				resourcesId = 2130837529;
			} else if (reg.equals("xls")) {
				resourcesId = 2130837532;
			} else if (reg.equals("doc")) {
				resourcesId = 2130837525;
			}
		}
		return resourcesId;
	}

	public static int getIcon(File f) {
		int resourcesId = 2130837585;
		if (f == null) {
			return resourcesId;
		}
		String name = f.getName();
		if (f.isDirectory()) {
			resourcesId = 2130837534;
		} else {
			// Same extension rule as the Node overload; a name ending in a dot yields an empty
			// extension and so the default id.
			String reg = name.substring(name.lastIndexOf(".") + 1, name.length()).toLowerCase();
			if (reg.equals("m4a") || reg.equals("mp3") || reg.equals("mid") || reg.equals("xmf") || reg.equals("ogg") || reg.equals("wav")) {
				resourcesId = 2130837528;
			} else if (reg.equals("3gp") || reg.equals("mp4")) {
				resourcesId = 2130837527;
			} else if (reg.equals("jpg") || reg.equals("gif") || reg.equals("png") || reg.equals("jpeg") || reg.equals("bmp")) {
				resourcesId = 2130837526;
			} else if (reg.equals("apk")) {
				resourcesId = 2130837524;
			} else if (reg.equals("zip")) {
				resourcesId = 2130837533;
			} else if (reg.equals("rar")) {
				resourcesId = 2130837530;
			} else if (reg.equals("txt")) {
				resourcesId = 2130837531;
			} else if (reg.equals("pdf")) {
				resourcesId = 2130837529;
			} else if (reg.equals("xls")) {
				resourcesId = 2130837532;
			} else if (reg.equals("doc")) {
				resourcesId = 2130837525;
			}
		}
		return resourcesId;
	}

	public static int getLast() {
		return 2130837522;
	}

	public static int getHome() {
		return 2130837546;
	}

}
