/*
 * Single callback that receives a path string to save to.
 */
package com.teltator.filemanager.i;

public interface ISaveTo {
	public void saveTo(String path);
}
