/*
 * Two callbacks: mountSD carries no data, removeSD carries a path.
 */
package com.teltator.filemanager.i;

public interface ISDDeal {
	void mountSD();

	void removeSD(String path);
}
