/*
 * Dialog button handler that only dismisses the dialog it is attached to; the click does not touch
 * the Clipbrd it holds.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class ClipbrdCancelListener
  implements DialogInterface.OnClickListener
{
  final Clipbrd clipbrd;

  ClipbrdCancelListener(Clipbrd paramClipbrd)
  {
    this.clipbrd = paramClipbrd;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
