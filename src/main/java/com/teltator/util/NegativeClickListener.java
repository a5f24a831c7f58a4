/*
 * Handles a tap on the custom dialog's negative button: it calls the builder's negative listener
 * with BUTTON_NEGATIVE, then dismisses the dialog, so the listener runs first.
 */
package com.teltator.util;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener
{
	final CustomDialog.Builder builder;
	private final CustomDialog dialog;
	
	NegativeClickListener(CustomDialog.Builder builder, CustomDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		builder.negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
