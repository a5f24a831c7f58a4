/*
 * Plain holder for the image, text and layout views of one app detail row, with a final AppAdapter
 * reference set when constructed.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AppDetailHolder {
  
   private AppDetailHolder(AppAdapter adapter) {
	this.adapter=adapter;
}

   AppDetailHolder(AppAdapter adapter, byte b) {
	this(adapter);
}
   ImageView iconView;
   LinearLayout infoLayout;
	LinearLayout actionLayout;
   TextView versionView;
   TextView fileNameView;
/**
 * Set once; the package-visible constructor forwards to the private one, so every instance gets
 * the adapter passed in.
 */
final AppAdapter adapter;
   
}
