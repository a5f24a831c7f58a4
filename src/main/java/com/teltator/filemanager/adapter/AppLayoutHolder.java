/*
 * Plain holder for a name text, an icon and left and right layouts of one app row, bound to an
 * AppAdapter.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppLayoutHolder {

	

    private AppLayoutHolder(AppAdapter appadapter)
    {
    	adapter=appadapter;
    }

    AppLayoutHolder(AppAdapter appadapter, byte b)
    {
    	this(appadapter);
    }

    TextView nameView;
    ImageView iconView;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
	/**
	 * Final and assigned only by the private constructor, which the byte-taking constructor calls.
	 */
	final AppAdapter  adapter;
}
