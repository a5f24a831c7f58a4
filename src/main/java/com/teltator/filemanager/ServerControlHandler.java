/*
 * Handles two message codes. Code 0 drops any further queued 0s and then calls updateUi once, so a
 * burst collapses into one refresh; code 1 only clears pending 1s.
 */
package com.teltator.filemanager;

import android.os.Handler;
import android.os.Message;

final class ServerControlHandler extends Handler {
	final ServerControlActivity activity;

	ServerControlHandler(ServerControlActivity a) {
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			removeMessages(0);
			activity.updateUi();
			break;
		case 1:
			removeMessages(1);
			break;
		}
	}
}
