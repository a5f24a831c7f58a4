/*
 * Looks up a View by string tag, the same shape as View.findViewWithTag.
 */
package com.teltator.filemanager.i;

import android.view.View;

public interface IViewGetTag {
	View findViewWithTag(String tag);
}
