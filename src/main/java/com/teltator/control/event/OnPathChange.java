package com.teltator.control.event;

import android.view.View;

/**
 * 定义FovorBtn、ConfigCheckBox选择高亮修改时要调用的方法，
 * 要使用本类本法替代onClickListener的调用
 */
public interface OnPathChange {
	/**
	 * @param view
	 * @param currentPath
	 * @return true 让checkbox正常接受check事件，false则不
	 */
	public boolean onChange(View view,String currentPath);
}
