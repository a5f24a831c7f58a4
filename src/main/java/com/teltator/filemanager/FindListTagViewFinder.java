/*
 * Implements IViewGetTag against FindListActivity's list view, returning the child view with the
 * given tag, or null when none has it.
 */
package com.teltator.filemanager;

import android.view.View;

import com.teltator.filemanager.i.IViewGetTag;

final class FindListTagViewFinder implements IViewGetTag {
	final FindListActivity activity;

	FindListTagViewFinder(FindListActivity f) {
		activity = f;
	}

	public final View findViewWithTag(String tag) {
		return activity.listView.findViewWithTag(tag);
	}
}
