/*
 * Dialog button handler that shows a progress dialog, then pastes a source file into a target;
 * both files are fixed when the listener is built.
 */
package com.teltator.filemanager.file;

import android.content.DialogInterface;

import java.io.File;

final class ClipbrdOverwritePasteListener
  implements DialogInterface.OnClickListener
{
  final Clipbrd clipbrd;
  private final File source;
  private final File target;

  ClipbrdOverwritePasteListener(Clipbrd paramClipbrd, File paramFile1, File paramFile2)
  {
    this.clipbrd = paramClipbrd;
    this.source = paramFile1;
    this.target = paramFile2;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The progress dialog is shown before the paste thread starts, as in ClipbrdConfirmPasteListener.
    this.clipbrd.activity.CreateProgressDialog(this.clipbrd.getString(2131099649), this.clipbrd.getString(2131099673), true);
    // Unlike the confirm listener, this does not read the Clipbrd's own source field, though it
    // passes the same mode 0.
    this.clipbrd.pasteThread(this.source, this.target, 0);
  }
}
