/*
 * Three codes, 0 to 2, for find success, find failure and progress.
 */
package com.teltator.filemanager.message;

public class FindListMsg {
	public static final int FIND_MSG_OK = 0;
	public static final int FIND_MSG_ERR = 1;
	public static final int PROGRESS_UPDATE = 2;
}
