package com.teltator.control.event;

/**
 *@Description: 定义窗口view的change事件
 *实现此接口，view change后，会实时调用此接口的onViewChange方法
 */
public interface OnViewChangeListener {
	/**
	 * @param index
	 */
	public void onViewChange(int index);
}
