/*
 * Dialog button handler that shows a progress dialog, then starts pasting the Clipbrd's current
 * source into the file given here, in mode 0.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

import java.io.File;

final class ClipbrdConfirmPasteListener
  implements DialogInterface.OnClickListener
{
  final Clipbrd clipbrd;
  private final File file;

  ClipbrdConfirmPasteListener(Clipbrd paramClipbrd, File paramFile)
  {
    this.clipbrd = paramClipbrd;
    this.file = paramFile;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.clipbrd.activity.CreateProgressDialog(this.clipbrd.getString(2131099649), this.clipbrd.getString(2131099673), true);
    // The source is read from the Clipbrd at click time, not when the listener is built.
    this.clipbrd.pasteThread(this.clipbrd.source, this.file, 0);
  }
}
