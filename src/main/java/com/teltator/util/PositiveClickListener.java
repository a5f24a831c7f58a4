/*
 * Handles a tap on the custom dialog's positive button: it calls the builder's positive listener
 * with BUTTON_POSITIVE, then dismisses the dialog, so the listener runs first.
 */
package com.teltator.util;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener
{
	final CustomDialog.Builder builder;
	private final CustomDialog dialog;
	
	PositiveClickListener(CustomDialog.Builder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		builder.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
