package com.teltator.filemanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.ftp.FTPServerService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.swiftp.Defaults;
import org.swiftp.Globals;

@RunWith(RobolectricTestRunner.class)
public class FtpTest extends AppTestSupport {
	Application app;
	/**
	 * Free port found by binding a ServerSocket to port 0 and reading the port the system chose;
	 * the socket is closed before the server uses the port.
	 */
	int port;

	@Before
	public void wifiUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Gives the swiftp classes the application context.
		Globals.setContext(app);
		network(ConnectivityManager.TYPE_WIFI);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("home");
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// Port 0 lets the system choose an unused local port.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
	}

	@After
	public void stopServer() {
		// isRunning is a static check; creating and destroying a fresh service instance is what
		// shuts the listener, as j15 confirms when a connect afterwards fails.
		if (FTPServerService.isRunning()) {
			Robolectric.buildService(FTPServerService.class).create().destroy();
		}
	}

	@Test
	public void j13ControlScreenFromTheMenuStartsAndStopsTheServer() throws Exception {
		prefs().putValue("port", port);
		FileManagerActivity fm = startFileManager(null);
		// The menu key opens menuPopup, and its item with id file_manager_menu_cut starts the
		// server control screen.
		fm.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		fm.menuPopup.getContentView().findViewById(R.id.file_manager_menu_cut).performClick();
		Intent opened = shadowOf(fm).getNextStartedActivity();
		assertEquals(ServerControlActivity.class.getName(), opened.getComponent().getClassName());
		ServerControlActivity a = Robolectric.buildActivity(ServerControlActivity.class, opened).setup().get();
		// The status is the wifi_connected_to text followed by the SSID in quotes.
		assertEquals(a.getString(R.string.wifi_connected_to) + "\"home\"", text(a, R.id.netStatusText));
		assertEquals(a.getString(R.string.start_service), text(a, R.id.toggleText));

		a.findViewById(R.id.toggleLayout).performClick();
		// The toggle only requests the service; the test takes the recorded intent and runs create
		// and startCommand itself, with flags 0 and start id 1.
		Intent started = shadowOf(app).getNextStartedService();
		Robolectric.buildService(FTPServerService.class, started).create().startCommand(0, 1);
		idle();
		assertTrue(FTPServerService.isRunning());
		assertEquals("ftp://127.0.0.1:" + port, text(a, R.id.addressText));
		assertEquals(View.VISIBLE, a.findViewById(R.id.runningHintText).getVisibility());
		assertEquals(a.getString(R.string.stop_service), text(a, R.id.toggleText));

		a.findViewById(R.id.toggleLayout).performClick();
		// The second toggle requests a stop; the recorded stop intent is then used to destroy a
		// service instance.
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(FTPServerService.class.getName(), stopped.getComponent().getClassName());
		Robolectric.buildService(FTPServerService.class, stopped).create().destroy();
		idle();
		assertFalse(FTPServerService.isRunning());
		assertEquals(View.VISIBLE, a.findViewById(R.id.stoppedHintText).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.runningHintText).getVisibility());
	}

	@Test
	public void j14SettingsAreSavedAndReadByTheNextStart() throws Exception {
		write("pub/readme.txt", "shared");
		ServerControlActivity control = Robolectric.buildActivity(ServerControlActivity.class).setup().get();
		control.findViewById(R.id.configLayout).performClick();
		ServerConfigActivity a = Robolectric.buildActivity(ServerConfigActivity.class,
				shadowOf(control).getNextStartedActivity()).setup().get();
		// A fresh settings screen shows the default port.
		assertEquals("" + Defaults.portNumber, text(a, R.id.portEdit));
		fill(a, "" + port, "pub", "ftpuser", "secret_1", true);
		a.encodingSpinner.setSelection(0);
		// cfg_aboutLayout acts as the save action: it stores the fields and starts the control
		// screen.
		a.findViewById(R.id.cfg_aboutLayout).performClick();
		idle();
		assertEquals(ServerControlActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("ftpuser", prefs().getValue("user", null));
		// Checkbox states are saved as the strings "true" and "false".
		assertEquals("true", prefs().getValue("if_auto", null));

		// A new settings screen reloads every saved field, including the encoding chosen by index
		// 0, which shows as GBK.
		a = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
		assertEquals("pub", text(a, R.id.rootEdit));
		assertEquals("secret_1", text(a, R.id.passwordEdit));
		assertTrue(a.loginCheckBox.isChecked() && a.passwordEdit.isEnabled());
		assertEquals("GBK", a.encodingSpinner.getSelectedItem());
		startService();
		// With login turned on, a wrong password and anonymous access are both refused.
		assertNull(login("ftpuser", "wrong_1"));
		assertNull(login("anonymous", "guest"));
		FTPClient c = login("ftpuser", "secret_1");
		// The listing holds only readme.txt, so the server's root is the pub folder and not sd.
		assertEquals("[readme.txt]", Arrays.toString(c.listNames()));
	}

	@Test
	public void j15ServiceServesTheRootUntilStopped() throws Exception {
		prefs().putValue("port", port);
		write("a.txt", "hello");
		write("docs/b.txt", "b");
		startService();
		// With no login settings saved, an anonymous login is accepted.
		FTPClient c = login("anonymous", "guest");
		String[] names = c.listNames();
		Arrays.sort(names);
		assertEquals("[a.txt, docs]", Arrays.toString(names));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(c.retrieveFile("a.txt", out));
		assertEquals("hello", out.toString("UTF-8"));
		c.disconnect();

		stopServer();
		assertFalse(FTPServerService.isRunning());
		// After the stop, nothing is listening on the port, so connecting throws.
		assertThrows(IOException.class, () -> new FTPClient().connect("127.0.0.1", port));
	}

	@Test
	public void j16BootStartsTheServiceOnlyWithAutoStartOn() throws Exception {
		Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
		// Auto-start is unset at first, so a boot broadcast starts nothing.
		app.sendBroadcast(boot);
		idle();
		assertNull("auto-start unset", shadowOf(app).getNextStartedService());
		prefs().putValue("if_auto", "true");
		// Auto-start is on, but unmounted external storage still blocks the start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		app.sendBroadcast(boot);
		idle();
		assertNull("storage unmounted", shadowOf(app).getNextStartedService());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		app.sendBroadcast(boot);
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(FTPServerService.class.getName(), started.getComponent().getClassName());

		prefs().putValue("port", port);
		Robolectric.buildService(FTPServerService.class, started).create().startCommand(0, 1);
		// The service is running now, so a further boot broadcast must not request another start.
		app.sendBroadcast(boot);
		idle();
		assertNull("already running", shadowOf(app).getNextStartedService());
	}

	@Test
	public void settingsRefuseEachBadFieldAndSaveNothing() throws Exception {
		write("pub/x", "x");
		ServerConfigActivity a = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
		// Each row changes one field from values that otherwise pass and names the error string
		// resource expected. Port 80 and a non-number are refused, and 1024 is accepted below. A
		// missing folder and a path to a file fail as roots. User abc and password pass-1 are
		// refused.
		String[][] cases = {
				{ "80", "pub", "ftpuser", "secret", "err_invalid_port" },
				{ "port", "pub", "ftpuser", "secret", "err_invalid_port" },
				{ "2121", "missing", "ftpuser", "secret", "err_invalid_root_directory" },
				{ "2121", "pub/x", "ftpuser", "secret", "err_invalid_root_directory" },
				{ "2121", "/pub", "abc", "secret", "err_invalid_user" },
				{ "2121", "pub", "ftpuser", "pass-1", "err_invalid_pwd" } };
		for (String[] c : cases) {
			fill(a, c[0], c[1], c[2], c[3], true);
			a.findViewById(R.id.cfg_aboutLayout).performClick();
			idle();
			// Looks up the error text by its resource name so each case can name its message as a
			// string.
			String msg = a.getString(a.getResources().getIdentifier(c[4], "string", a.getPackageName()));
			assertNotNull(c[4], findText(latestDialog().getWindow().getDecorView(), msg));
			latestDialog().dismiss();
			assertNull(shadowOf(a).getNextStartedActivity());
			// A refused save must write nothing, so the port key stays absent.
			assertFalse(app.getSharedPreferences(Defaults.getSettingsName(), 0).contains("port"));
		}
		// With login off the user and password are not checked, and the old ones are kept.
		fill(a, "1024", "/pub", "abc", "", false);
		// With nothing saved before this, the user key stays null, while the port 1024 and the
		// login flag "false" are stored.
		a.findViewById(R.id.cfg_aboutLayout).performClick();
		assertEquals(1024, prefs().getInt("port", 0));
		assertEquals("false", prefs().getValue("if_log", null));
		assertNull(prefs().getValue("user", null));
	}

	@Test
	public void backAsksToSaveAndASaveWhileRunningAsksForARestart() throws Exception {
		prefs().putValue("port", port);
		startService();
		ServerConfigActivity a = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
		field(a, R.id.portEdit, "3000");
		// Back with an unsaved edit asks with the warning_exit dialog instead of leaving at once.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		View dialog = latestDialog().getWindow().getDecorView();
		assertNotNull(findText(dialog, a.getString(R.string.warning_exit)));
		clickText(dialog, a.getString(R.string.exit_no));
		// exit_no leaves without saving, so the stored port is unchanged, yet the screen still
		// moves on to another activity.
		assertEquals(port, prefs().getInt("port", 0));
		assertNotNull(shadowOf(a).getNextStartedActivity());

		a = Robolectric.buildActivity(ServerConfigActivity.class).setup().get();
		field(a, R.id.portEdit, "3000");
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		clickText(latestDialog().getWindow().getDecorView(), a.getString(R.string.exit_yes));
		// exit_yes saves the new port, and because a server is running, a toast asks for a
		// restart.
		assertEquals(3000, prefs().getInt("port", 0));
		assertEquals(a.getString(R.string.server_config_msg_restart), ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void noStorageOrNoNetworkStartsNothing() throws Exception {
		prefs().putValue("port", port);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		ServerControlActivity a = Robolectric.buildActivity(ServerControlActivity.class).setup().get();
		a.findViewById(R.id.toggleLayout).performClick();
		// With storage unmounted, the toggle shows storage_warning and requests no service.
		assertEquals(a.getString(R.string.storage_warning), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedService());

		network(ConnectivityManager.TYPE_MOBILE);
		// A connectivity broadcast makes the screen re-read the network, which is mobile now.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertEquals(a.getString(R.string.gprs_access_to), text(a, R.id.netStatusText));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startService();
		// -1 clears the active network, and the screen then disables the toggle, shows
		// wifi_not_connected and requests a stop of the running server.
		network(-1);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertFalse(a.findViewById(R.id.toggleLayout).isEnabled());
		assertEquals(a.getString(R.string.wifi_not_connected), text(a, R.id.toggleText));
		assertNotNull("a running server is stopped", shadowOf(app).getNextStoppedService());
	}

	@Test
	public void adClickIsCountedAndTheNextVisitShowsNoAd() {
		ServerControlActivity a = Robolectric.buildActivity(ServerControlActivity.class).setup().get();
		ViewGroup ad = a.findViewById(R.id.adLayout);
		assertEquals(1, ad.getChildCount());
		// Clicking the single ad view stores ad_click_count = 1, and after that the next screen
		// shows no ad.
		ad.getChildAt(0).performClick();
		assertEquals(1, prefs().getInt("ad_click_count", 0));
		a = Robolectric.buildActivity(ServerControlActivity.class).setup().get();
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.adLayout)).getChildCount());
	}

	// helpers

	private SharedPreferencesHelper prefs() {
		// A new helper on each call, all backed by the application's shared preferences.
		return new SharedPreferencesHelper(app);
	}

	private void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A negative type means no active network, otherwise a connected network of that type with
		// subtype 0 that is available.
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private void startService() {
		Robolectric.buildService(FTPServerService.class, new Intent(app, FTPServerService.class))
				.create().startCommand(0, 1);
		idle();
		assertTrue(FTPServerService.isRunning());
	}

	/** A client logged in on the server, or null when the login is refused. */
	private FTPClient login(String user, String pass) throws IOException {
		// The 10-second timeout keeps a server that does not answer from hanging the test.
		FTPClient c = new FTPClient();
		c.setControlEncoding("UTF-8");
		c.setDefaultTimeout(10000);
		c.connect("127.0.0.1", port);
		if (!c.login(user, pass)) {
			c.disconnect();
			return null;
		}
		// Passive mode is set after login so that listNames and retrieveFile open their data
		// connections from the client to the server.
		c.enterLocalPassiveMode();
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void field(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/**
	 * The checkboxes are clicked only when their state differs, since performClick toggles them.
	 * login is set before the user and password fields, matching the screen where checking login
	 * enables the password field. fill always turns auto-start on.
	 */
	private static void fill(ServerConfigActivity a, String port, String root, String user, String pass, boolean login) {
		field(a, R.id.portEdit, port);
		field(a, R.id.rootEdit, root);
		if (a.loginCheckBox.isChecked() != login) {
			a.loginCheckBox.performClick();
		}
		field(a, R.id.userNameEdit, user);
		field(a, R.id.passwordEdit, pass);
		if (!a.autoStartCheckBox.isChecked()) {
			a.autoStartCheckBox.performClick();
		}
	}
}
