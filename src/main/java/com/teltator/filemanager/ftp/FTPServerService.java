package com.teltator.filemanager.ftp;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.util.SDUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.swiftp.Defaults;
import org.swiftp.Globals;
import org.swiftp.MyLog;
import org.swiftp.UiUpdater;

/**
 * Serves the root folder set in ServerConfigActivity over FTP, on the stored port, to the stored
 * user and password or, with login off, to "anonymous". Started and stopped by intents; the FTP
 * protocol is Apache FtpServer's. The user list lives in memory only.
 */
public class FTPServerService extends Service {

	private static FtpServer server = null;

	private static int port = Defaults.portNumber;

	private MyLog log = new MyLog(getClass().getName());

	public static boolean isRunning() {
		return server != null && !server.isStopped();
	}

	/**
	 * Any connected network counts, read from the context that Globals holds.
	 */
	public static boolean isNetworkAvailable() {
		NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * One of the ConnectivityManager.TYPE_* values, -1 without a network.
	 */
	public static int getNetType() {
		NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		return info != null ? info.getType() : -1;
	}

	private static ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) Globals.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * The wifi address when wifi has one, else the first IPv4 address of a network interface that
	 * is not loopback, else null.
	 */
	public static InetAddress getLocalIpAddress() {
		try {
			WifiManager wifiMgr = (WifiManager) Globals.getContext().getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
			int ip = wifiInfo != null ? wifiInfo.getIpAddress() : 0;
			if (ip != 0) {
				// The int holds the address with its first byte lowest.
				return InetAddress.getByAddress(new byte[] { (byte) ip, (byte) (ip >> 8),
						(byte) (ip >> 16), (byte) (ip >> 24) });
			}
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address;
					}
				}
			}
		} catch (IOException e) {
			Log.w("FTPServerService", "no local address", e);
		}
		return null;
	}

	public static int getPort() {
		return port;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Starts the server with the stored settings unless it is already running; a failed start is
	 * kept as the last error and stops the service.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!isRunning()) {
			SharedPreferencesHelper preferences = new SharedPreferencesHelper(this);
			port = preferences.getInt("port", Defaults.portNumber);
			// The root is stored relative to the SD card, as ServerConfigActivity checks it.
			String root = preferences.getValue("root", "/");
			if (!root.startsWith("/")) {
				root = "/" + root;
			}
			root = SDUtil.getSdDirectory() + root;
			// FtpServer always speaks UTF-8 on the control channel, so the stored encoding is only
			// logged.
			log.i("encoding " + preferences.getValue("code", Defaults.SESSION_ENCODING));
			BaseUser user = new BaseUser();
			if ("true".equals(preferences.getValue("if_log", "false"))) {
				user.setName(preferences.getValue("user", ""));
				user.setPassword(preferences.getValue("pass", ""));
			} else {
				user.setName("anonymous");
			}
			user.setHomeDirectory(root);
			List<Authority> authorities = new ArrayList<Authority>();
			authorities.add(new WritePermission());
			user.setAuthorities(authorities);
			try {
				// Without a file the user manager keeps its users in memory and writes nothing.
				UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
				userManager.save(user);
				ListenerFactory listenerFactory = new ListenerFactory();
				listenerFactory.setPort(port);
				FtpServerFactory serverFactory = new FtpServerFactory();
				serverFactory.addListener("default", listenerFactory.createListener());
				serverFactory.setUserManager(userManager);
				server = serverFactory.createServer();
				server.start();
				log.i("FTP server started on port " + port + ", root " + root);
			} catch (Exception e) {
				// FtpServer reports a port it cannot bind as a runtime exception.
				log.l(Log.ERROR, "FTP server failed to start: " + e);
				Globals.setLastError(e.getMessage());
				server = null;
				stopSelf();
			}
			UiUpdater.updateClients();
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (server != null) {
			server.stop();
			server = null;
			log.i("FTP server stopped");
		}
		UiUpdater.updateClients();
	}
}
