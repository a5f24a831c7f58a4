/*
 * Holds one code, 1, signalling that a list finished loading.
 */
package com.teltator.filemanager.message;

public class PathSelectMsg {
	public static final int LIST_LOAD_OK = 1;
}
