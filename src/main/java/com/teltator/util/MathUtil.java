package com.teltator.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class MathUtil {
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(int dpValue, Resources res) {
		// Rounded to the nearest pixel, e.g. 150 dp at density 2.0 gives 300 px.
		DisplayMetrics metrics = res.getDisplayMetrics();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics));
	}

	/**
	 * Divides by the screen density, rounded: 300 px at density 2.0 gives 150 dp.
	 */
	public static int px2dip(int pxValue, Resources res) {
		DisplayMetrics metrics = res.getDisplayMetrics();
		return Math.round(pxValue / metrics.density);
	}
}
