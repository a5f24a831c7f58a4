/*
 * Resolves resource ids to strings through the ZipAdapter's context, so DirList can build its
 * text.
 */
package com.teltator.filemanager.adapter;

import com.teltator.filemanager.i.IGetString;

final class ZipStringGetter implements IGetString {

   ZipStringGetter(ZipAdapter zipadapter)
   {
	   adapter=zipadapter;
   }

   public final String getString(int i)
   {
       return adapter.context.getString(i);
   }

   final ZipAdapter adapter;
}
