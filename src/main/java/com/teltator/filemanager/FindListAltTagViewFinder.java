/*
 * Implements IViewGetTag against FindListActivity's grid view rather than its list view, returning
 * the matching child or null.
 */
package com.teltator.filemanager;

import android.view.View;

import com.teltator.filemanager.i.IViewGetTag;

final class FindListAltTagViewFinder implements IViewGetTag {
	final FindListActivity activity;

	FindListAltTagViewFinder(FindListActivity f) {
		activity = f;
	}

	public final View findViewWithTag(String tag) {
		return activity.gridView.findViewWithTag(tag);
	}
}
