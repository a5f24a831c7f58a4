/*
 * Integer codes 0 to 9, paired as OK and ERR for paste, decode, code and delete, plus a progress
 * update and a progress message; the values overlap other message classes, so a receiver must know
 * which set applies.
 */
package com.teltator.filemanager.message;

public class FileManagerMsg {
	public static final int PASTE_MSG_OK = 0;
	public static final int PASTE_MSG_ERR = 1;
	public static final int DECODE_MSG_OK = 2;
	public static final int DECODE_MSG_ERR = 3;
	public static final int CODE_MSG_OK = 4;
	public static final int CODE_MSG_ERR = 5;
	public static final int PROGRESS_UPDATE = 6;
	public static final int PROGRESS_MSG = 7;
	public static final int DEL_MSG_OK = 8;
	public static final int DEL_MSG_ERR = 9;
}
