/*
 * Plain holder for the name and size texts and the icon of one zip entry row, bound to a
 * ZipAdapter.
 */
package com.teltator.filemanager.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ZipItemHolder {
	
   private ZipItemHolder(ZipAdapter zipadapter)
   {
	   adapter=zipadapter;
   }

   ZipItemHolder(ZipAdapter zipadapter, byte b)
   {
	   this(zipadapter);
   }
   TextView nameView;
   TextView sizeView;
   ImageView iconView;
   final ZipAdapter adapter;
}
