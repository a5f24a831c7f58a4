package com.teltator.filemanager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.teltator.filemanager.i.ISDDeal;

/**
 * Passes storage broadcasts on: a mount calls mountSD, and an unmount, removal, eject or bad
 * removal calls removeSD with the path of the intent's data.
 */
public class SDBroadcastReceiver extends BroadcastReceiver {
	private ISDDeal sdDeal;

	public SDBroadcastReceiver(ISDDeal sdDeal) {
		this.sdDeal = sdDeal;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A mount passes no path, so the handler has to find the mounted storage itself.
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			sdDeal.mountSD();
		} else if (Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_REMOVED.equals(action)
				|| Intent.ACTION_MEDIA_EJECT.equals(action)
				|| Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
			// All four removal actions share one path: the path of the intent's data Uri, which
			// names the volume that went away.
			sdDeal.removeSD(intent.getData().getPath());
		}
	}
}
