/*
 * Plain holder for an info layout, name and size texts and an icon of one file row, bound to a
 * FileManagerAdapter.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class FileItemHolder {

	
	private FileItemHolder(FileManagerAdapter fileadapter)
	{
		adapter=fileadapter;
	}

	FileItemHolder(FileManagerAdapter fileadapter, byte b)
	{
		this(fileadapter);
	}
	LinearLayout infoLayout;
	TextView nameView;
    TextView sizeView;
    ImageView iconView;
    final FileManagerAdapter adapter;
}
