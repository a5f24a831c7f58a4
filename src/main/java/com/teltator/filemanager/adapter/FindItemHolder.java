/*
 * Plain holder for name and path texts and an icon of one search result row, bound to a
 * FindAdapter.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FindItemHolder {

	
	private FindItemHolder(FindAdapter findadapter)
	{
		adapter=findadapter;
	}

	FindItemHolder(FindAdapter findadapter, byte b)
	{
		this(findadapter);
	}
	TextView nameView;
    TextView pathView;
    ImageView iconView;
    final FindAdapter adapter;
}
