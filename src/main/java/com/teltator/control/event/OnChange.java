package com.teltator.control.event;

import android.view.View;

/**
 * @Description:  定义checkbox的check状态变化事件
 * 使用此方法，替代对checkbox的onCheckedChanged方法的调用
 * 这样可以更灵活的控制情形变化事件
 */
public interface OnChange {
	/**
	 * @param view
	 * @param check
	 * @return true 让checkbox正常接受check事件，false则不
	 */
	public boolean onChange(View view, boolean check);
}
