/*
 * Dialog click listener with an empty onClick; ShowMsg passes it for its dialog's only button.
 */
package com.teltator.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialogInterface, int paramInt) {}
}
