/*
 * Button listener that calls DelProgressDlg on its progress dialog, ignoring which view was
 * clicked.
 */
package com.teltator.util;

import android.view.View;

final class ProgressDismissClickListener implements View.OnClickListener
{
	final ProgressDialog dialog;

	ProgressDismissClickListener(ProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		dialog.DelProgressDlg();
	}
}
