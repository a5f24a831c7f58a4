/*
 * Integer codes 0 to 5 for find results, progress, log lines and load results; the same numbers
 * mean other things in sibling message classes.
 */
package com.teltator.filemanager.message;

public class APPListMsg {
	public static final int FIND_MSG_OK = 0;
	public static final int FIND_MSG_ERR = 1;
	public static final int PROGRESS_UPDATE = 2;
	public static final int FIND_MSG_LOG = 3;
	public static final int LOAD_MSG_OK = 4;
	public static final int LOAD_MSG_ERR = 5;
}
