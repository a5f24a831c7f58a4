/*
 * Stand-in for org.swiftp.UiUpdater of the SwiFTP FTP server library, which the app calls but which
 * is not part of this build. It replaces the library's list of screens to tell when the FTP server
 * starts or stops.
 */
package org.swiftp;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered handlers each get message 0 when updateClients is called.
 */
public class UiUpdater {

	private static final List<Handler> clients = new ArrayList<Handler>();

	/**
	 * A handler already registered is not added twice.
	 */
	public static synchronized void registerClient(Handler client) {
		if (!clients.contains(client)) {
			clients.add(client);
		}
	}

	public static synchronized void unregisterClient(Handler client) {
		clients.remove(client);
	}

	public static synchronized void updateClients() {
		for (Handler client : clients) {
			client.sendEmptyMessage(0);
		}
	}
}
