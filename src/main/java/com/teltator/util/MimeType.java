/*
 * Derives a MIME type from a file name's lower-cased extension. It returns wildcard audio, video
 * or image types, text/plain, text/html or the Android package-archive type.
 */
package com.teltator.util;

import java.io.File;

public class MimeType {

	/**
	 * 根据文件的后缀名，获得对应的MIME类型。
	 */
	public static String getMIMEType(File file) {

		// Fallback when no group matches, which includes names without a dot, where the whole
		// lower-cased name is compared.
		String type = "*/*";
		String fName = file.getName();
		// 获取后缀名前的分隔符"."在fName中的位置。
		int dotIndex = fName.lastIndexOf(".");
		/* 获取文件的后缀名 */
		String end = fName.substring(dotIndex + 1, fName.length()).toLowerCase();
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio/*";
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video/*";
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
			type = "image/*";
		} else if (end.equals("txt") || end.equals("log")) {
			type = "text/plain";
		} else if (end.equals("htm") || end.equals("html")) {
			type = "text/html";
		} else if (end.equals("apk")) {
			type = "application/vnd.android.package-archive";
		}
		return type;
	}

}
