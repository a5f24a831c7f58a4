package com.teltator.filemanager.message;

/**
 * Codes 0 to 5 for load and decode outcomes plus progress, overlapping other message sets.
 */
public class ZipMsg {
	public static final int LOAD_MSG_OK = 0;
	public static final int LOAD_MSG_ERR = 1;
	public static final int DECODE_MSG_OK = 2;
	public static final int DECODE_MSG_ERR = 3;
	public static final int PROGRESS_UPDATE = 4;
	public static final int PROGRESS_MSG = 5;
}
