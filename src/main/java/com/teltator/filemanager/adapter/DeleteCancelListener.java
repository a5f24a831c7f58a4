/*
 * Cancel handler for the apk delete dialog; its click does nothing, so the file and the list stay
 * as they were.
 */
package com.teltator.filemanager.adapter;

import android.content.DialogInterface;

final class DeleteCancelListener implements android.content.DialogInterface.OnClickListener {

   DeleteCancelListener(DeleteApkListener delete)
   {
	   parent=delete;
   }
   
   final DeleteApkListener parent;
   
   public final void onClick(DialogInterface dialoginterface, int i)
   {
   }
}
