package com.teltator.filemanager.file;

import android.view.View;

/**
 * Button handler that dismisses the ext dialog and then runs its follow-up action.
 */
final class AlertDialogExtClickListener
  implements View.OnClickListener
{
  final AlertDialogExt alertDialogExt;

  AlertDialogExtClickListener(AlertDialogExt paramAlertDialogExt)
  {
    this.alertDialogExt = paramAlertDialogExt;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.alertDialogExt.dialog.dismiss();
    // close() forgets the dialog, so a later reshow does not bring it back.
    this.alertDialogExt.close();
  }
}
