package com.teltator.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener
{
	final ProgressDialog dialog;

	BackKeyListener(ProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	// consumes the search and back keys so they do not close the dialog
	@Override
	public final boolean onKey(DialogInterface dialogInterface, int paramInt, KeyEvent event)
	{
		// Both key down and key up are swallowed, so neither back nor search can close the
		// progress dialog.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) || (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
		{
			return true;
		}
		return false;
	}
}
