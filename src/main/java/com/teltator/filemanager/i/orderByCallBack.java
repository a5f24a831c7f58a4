/*
 * Callback pair for setting an integer sort order and requesting a refresh.
 */
package com.teltator.filemanager.i;

public interface orderByCallBack {
	public void reFresh();

	public void setOrder_By(int order_by);
}
