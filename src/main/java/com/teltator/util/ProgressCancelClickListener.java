/*
 * Button listener that calls DelProgressDlg on the progress dialog it was given, whatever view was
 * clicked.
 */
package com.teltator.util;

import android.view.View;

final class ProgressCancelClickListener implements View.OnClickListener
{
	final ProgressDialog dialog;

	ProgressCancelClickListener(ProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		dialog.DelProgressDlg();
	}
}
