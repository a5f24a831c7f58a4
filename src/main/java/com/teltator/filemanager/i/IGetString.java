/*
 * Declares a single lookup that turns an integer id into a string.
 */
package com.teltator.filemanager.i;

public interface IGetString {
	String getString(int id);
}
