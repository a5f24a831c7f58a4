/*
 * Dialog button handler for the directory details dialog; it only dismisses the dialog and ignores
 * the DirClickListener it holds.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class DirClickDismissListener
  implements DialogInterface.OnClickListener
{
  final DirClickListener listener;

  DirClickDismissListener(DirClickListener paramDirClickListener)
  {
    this.listener = paramDirClickListener;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
