/*
 * Dialog button handler that just dismisses its dialog; the Clipbrd reference is stored, but the
 * click does not use it.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

final class ClipbrdDismissListener
  implements DialogInterface.OnClickListener
{
  final Clipbrd clipbrd;

  ClipbrdDismissListener(Clipbrd paramClipbrd)
  {
    this.clipbrd = paramClipbrd;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
