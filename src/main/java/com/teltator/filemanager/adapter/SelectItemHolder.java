/*
 * Plain holder for the name text and icon of one selection row, tied to a SelectAdapter.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SelectItemHolder {

	
	private SelectItemHolder(SelectAdapter selectadapter)
	{
		adapter=selectadapter;
	}

	SelectItemHolder(SelectAdapter selectadapter, byte b)
	{
		this(selectadapter);
	}
	TextView nameView;
    ImageView iconView;
    final SelectAdapter adapter;
}
