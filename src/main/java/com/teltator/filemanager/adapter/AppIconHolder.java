/*
 * Plain holder for a name text and three image views of one app row, plus the AppAdapter fixed at
 * construction.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class AppIconHolder {

	
   private AppIconHolder(AppAdapter appadapter) {
	this.adapter=appadapter;
}

   AppIconHolder(AppAdapter appadapter, byte b) {
	this(appadapter);
}

TextView nameView;
   ImageView iconView;
   ImageView secondIconView;
   ImageView thirdIconView;
	final AppAdapter adapter;
}
