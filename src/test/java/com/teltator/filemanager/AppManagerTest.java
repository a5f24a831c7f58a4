/*
 * Drives the app list screen end to end under Robolectric. Setup builds real apks with the aapt
 * tool, registers two apps as installed with the shadow package manager, and places two more apks
 * under the mounted SD folder. Each screen test then opens the list through the file manager's
 * menu and waits for its background scan. Rows are read back as text by building each adapter view
 * and joining its TextViews, so expectations are strings such as "Alpha|Beta|" that also show
 * which groups are expanded. The last two tests call InstallApk and DBHelper directly, without the
 * screen.
 */
package com.teltator.filemanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltator.filemanager.app.InstallApk;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.db.DBHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** J12, the app manager: installed apps "Alpha" (apk made by aapt) and "Beta", apks alpha2 and gamma on the SD card. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest extends AppTestSupport {
	/**
	 * Set in apps() before each test: installed is the apk that the installed Alpha points at, and
	 * alpha2 and gamma are the SD card apks that the scan should find.
	 */
	File installed;
	File alpha2;
	File gamma;
	/**
	 * Kept so that a test can pause and resume the same list activity after it changes the
	 * installed packages.
	 */
	ActivityController<APPListActivity> controller;

	@Before
	public void apps() throws Exception {
		installed = apk("com.example.alpha", 1, "1.0", "Alpha", tmp.newFile("alpha.apk"));
		install("com.example.alpha", 1, "1.0", "Alpha", installed);
		install("com.example.beta", 3, "3.0", "Beta", tmp.newFile("beta.apk"));
		// alpha2 has Alpha's package with a higher version code, so the list shows it under the
		// installed Alpha rather than as an app of its own.
		alpha2 = apk("com.example.alpha", 2, "2.0", "Alpha", new File(sd, "apps/alpha2.apk"));
		gamma = apk("com.example.gamma", 1, "1.0", "Gamma", new File(sd, "Download/gamma.apk"));
		// Robolectric's StatFs shadow counts 4096-byte blocks, so 2000 total blocks and 500
		// available blocks come to 8,192,000 and 2,048,000 bytes, which the screen shows as
		// "8.19M" and "2.05M".
		ShadowStatFs.registerStats(sd, 2000, 500, 500);
	}

	File apk(String pkg, int code, String version, String label, File out) throws Exception {
		return apk(pkg, code, version, label, null, out);
	}

	/** icon: a drawable's XML, or null for an 8 by 8 PNG; a null version leaves versionName out; label may hold markup. */
	File apk(String pkg, int code, String version, String label, String icon, File out) throws Exception {
		// Each build gets a fresh source folder, so the resources of one apk never mix into the
		// next.
		File dir = tmp.newFolder();
		new File(dir, "res/drawable").mkdirs();
		new File(dir, "res/values").mkdirs();
		if (icon == null) {
			ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "res/drawable/icon.png"));
		} else {
			Files.writeString(new File(dir, "res/drawable/icon.xml").toPath(), icon);
		}
		// The label goes into the XML unescaped, so markup such as <b> becomes a styled string
		// resource.
		Files.writeString(new File(dir, "res/values/strings.xml").toPath(),
				"<resources><string name=\"label\">" + label + "</string></resources>");
		Files.writeString(new File(dir, "AndroidManifest.xml").toPath(),
				"<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
						+ "\" android:versionCode=\"" + code + "\"" + (version == null ? "" : " android:versionName=\"" + version + "\"")
						+ "><application android:label=\"@string/label\" android:icon=\"@drawable/icon\"/></manifest>");
		out.getParentFile().mkdirs();
		// aapt must be on the PATH and framework-res.apk must sit at this fixed path; -f lets a
		// later build overwrite an existing output file.
		Process p = new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
				"-I", "/usr/share/android-framework-res/framework-res.apk", "-F", out.getPath()).inheritIO().start();
		// A non-zero exit fails the test here, instead of leaving a missing or stale apk behind.
		assertEquals(0, p.waitFor());
		return out;
	}

	void install(String pkg, int code, String version, String label, File source) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.versionCode = code;
		pi.versionName = version;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		pi.applicationInfo.sourceDir = source.getPath();
		pi.applicationInfo.nonLocalizedLabel = label;
		// sourceDir is the file that the backup test copies from; Beta's sourceDir is an empty
		// temporary file.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
	}

	/** The file manager's popup menu, third item; then the app list from the intent it started, after its scan. */
	APPListActivity openAppList() throws Exception {
		FileManagerActivity fm = startFileManager(null);
		fm.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		fm.menuPopup.getContentView().findViewById(R.id.file_manager_menu_rename).performClick();
		Intent intent = shadowOf(fm).getNextStartedActivity();
		assertEquals(APPListActivity.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(APPListActivity.class, intent).setup();
		APPListActivity a = controller.get();
		// The scan runs off the main thread, so the looper is pumped until the adapter has rows
		// and the loading bar is hidden.
		waitFor(() -> a.appAdapter != null && a.appAdapter.getCount() > 0 && a.loadingBar.getVisibility() == View.GONE);
		return a;
	}

	static View row(APPListActivity a, int pos) {
		// A null convertView makes the adapter inflate a fresh row, so this reads the row's
		// current state even when the row is off screen.
		return a.appAdapter.getView(pos, null, a.appListView);
	}

	static void tapRow(APPListActivity a, int pos) {
		// performItemClick runs the list's item listener, and idle() then runs anything that the
		// listener posted.
		a.appListView.performItemClick(row(a, pos), pos, pos);
		idle();
	}

	static String rows(APPListActivity a) {
		String s = "";
		for (int i = 0; i < a.appAdapter.getCount(); i++) {
			// Each row becomes its trimmed texts followed by "|". An expanded app adds its
			// installed row and its apk rows right after its own row, for example "Version: (2.0)
			// alpha2.apk Delete".
			s += texts(row(a, i)).trim() + "|";
		}
		return s;
	}

	static String texts(View v) {
		// Collects every TextView's text depth-first, each followed by one space, whatever the
		// view's visibility.
		String s = v instanceof TextView ? ((TextView) v).getText() + " " : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	@Test
	public void firstLaunchScansWithProgressAndGroupsApksUnderTheirApps() throws Exception {
		APPListActivity a = openAppList();
		Dialog progress = latestDialog();
		assertTrue(progress.isShowing());
		// The scan dialog has two text views: copy_msg holds the headline, and msg holds a log
		// that names each apk found and ends with the success line.
		assertEquals(a.getString(R.string.scan_checking), ((TextView) progress.findViewById(R.id.copy_msg)).getText().toString());
		String log = ((TextView) progress.findViewById(R.id.msg)).getText().toString();
		assertTrue(log, log.contains("alpha2.apk") && log.contains("gamma.apk") && log.contains(a.getString(R.string.str_load_apk_successful)));
		clickText(progress.getWindow().getDecorView(), a.getString(R.string.thread_exit));
		assertFalse(progress.isShowing());

		assertEquals("Total: 8.19M Free: 2.05M", ((TextView) a.findViewById(R.id.app_memory)).getText().toString());
		assertEquals("Alpha|Beta|File Manager|Gamma|", rows(a));
		tapRow(a, 0);
		// Expanding Alpha adds two rows (installed Alpha and alpha2), which moves Gamma from index
		// 3 to index 5.
		tapRow(a, 5);
		assertEquals("Alpha|Version: 1.0 Uninstall Back up|Version: (2.0) alpha2.apk Delete|Beta|File Manager|Gamma|"
				+ "Version: (1.0) gamma.apk Delete|", rows(a));
	}

	@Test
	public void apksWithoutVersionNameWithStyledLabelOrVectorIconAreListed() throws Exception {
		// A null version leaves versionName out of the manifest, and the row then shows empty
		// parentheses.
		apk("com.example.eta", 1, null, "Eta", new File(sd, "eta.apk"));
		apk("com.example.theta", 1, "1.0", "<b>Theta</b>", new File(sd, "theta.apk"));
		apk("com.example.iota", 1, "1.0", "Iota", "<vector xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " android:width=\"24dp\" android:height=\"24dp\" android:viewportWidth=\"24\" android:viewportHeight=\"24\">"
				+ "<path android:fillColor=\"#FF0000\" android:pathData=\"M0,0h24v24h-24z\"/></vector>", new File(sd, "iota.apk"));
		APPListActivity a = openAppList();
		assertEquals("Alpha|Beta|Eta|File Manager|Gamma|Iota|Theta|", rows(a));
		// Eta sorts third, so expanding it puts its only apk row at index 3.
		tapRow(a, 2);
		assertEquals("Version: () eta.apk Delete", texts(row(a, 3)).trim());
		// The icon given as vector XML still ends up as a cached bitmap, 50 pixels wide.
		assertEquals(50, APPListActivity.db.get(new File(sd, "iota.apk")).bm.getWidth());
	}

	/** The database load's failure report, as LoadFromDBThread sends it, is followed by a scan like a finished load. */
	@Test
	public void failedDatabaseLoadIsFollowedByAScan() throws Exception {
		APPListActivity a = openAppList();
		// delta.apk is written after the first scan has finished, so only a scan that follows the
		// error report can find it.
		apk("com.example.delta", 1, "1.0", "Delta", new File(sd, "new/delta.apk"));
		// sendErr sends the database load's failure report without any real database fault.
		a.dbLoadCallback.sendErr();
		waitFor(() -> rows(a).contains("Delta"));
		assertEquals("Alpha|Beta|Delta|File Manager|Gamma|", rows(a));
	}

	@Test
	public void laterLaunchLoadsTheDatabaseThenRescans() throws Exception {
		openAppList();
		// gamma.apk disappears between launches and delta.apk is new, so the second launch must
		// both prune the cache and rescan.
		assertTrue(gamma.delete());
		apk("com.example.delta", 1, "1.0", "Delta", new File(sd, "new/delta.apk"));

		APPListActivity a = openAppList();
		// No scan dialog runs on a later launch, because the cache is read first.
		assertFalse(a.progressDialog.isIfRun());
		List fromDb = a.dbLoadThread.getAf();
		// Of the two apks cached by the first scan, only alpha2 still exists, so the database load
		// returns one entry.
		assertEquals(1, fromDb.size());
		assertEquals(alpha2, ((ApkFile) fromDb.get(0)).getFile());
		assertEquals("Alpha|Beta|Delta|File Manager|", rows(a));
		assertNull(APPListActivity.db.get(gamma));
	}

	@Test
	public void expandedAppBacksUpItsInstalledApk() throws Exception {
		APPListActivity a = openAppList();
		tapRow(a, 0);
		row(a, 1).findViewById(R.id.action_backup).performClick();
		// Backups go to BackupApp under the SD folder, named by package.
		File backup = new File(sd, "BackupApp/com.example.alpha.apk");
		assertArrayEquals(Files.readAllBytes(installed.toPath()), Files.readAllBytes(backup.toPath()));
		assertEquals("Alpha" + a.getString(R.string.backup_app_sucess), ShadowToast.getTextOfLatestToast());
		// The backup then appears as another apk row under Alpha, at index 3, after the installed
		// row and alpha2.
		assertEquals("Version: (1.0) com.example.alpha.apk Delete", texts(row(a, 3)).trim());

		row(a, 1).findViewById(R.id.action_backup).performClick();
		// A second backup of the same package gets a "1" before the extension instead of
		// overwriting the first.
		assertTrue(new File(sd, "BackupApp/com.example.alpha1.apk").exists());
	}

	@Test
	public void apkRowIsDeletedOnlyAfterConfirm() throws Exception {
		APPListActivity a = openAppList();
		tapRow(a, 0);
		row(a, 2).findViewById(R.id.action).performClick();
		clickText(latestDialog().getWindow().getDecorView(), a.getString(R.string.cancel));
		assertTrue(alpha2.exists());

		row(a, 2).findViewById(R.id.action).performClick();
		assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("alpha2.apk"));
		clickText(latestDialog().getWindow().getDecorView(), a.getString(R.string.ok));
		assertFalse(alpha2.exists());
		assertNull(APPListActivity.db.get(alpha2));
		assertEquals("alpha2.apk" + a.getString(R.string.has_delete), ShadowToast.getTextOfLatestToast());
		// Alpha stays expanded, with only its installed row left.
		assertEquals("Alpha|Version: 1.0 Uninstall Back up|Beta|File Manager|Gamma|", rows(a));

		// Gamma, now at index 4, has one apk and no installed package, so deleting that apk
		// removes the whole group.
		tapRow(a, 4);
		row(a, 5).findViewById(R.id.action).performClick();
		clickText(latestDialog().getWindow().getDecorView(), a.getString(R.string.ok));
		assertEquals("Alpha|Version: 1.0 Uninstall Back up|Beta|File Manager|", rows(a));
	}

	@Test
	public void apkRowOpensTheApkAndItsFolder() throws Exception {
		APPListActivity a = openAppList();
		tapRow(a, 0);
		// The install button hands the apk to a viewer by its package-archive MIME type.
		row(a, 2).findViewById(R.id.listButton_install).performClick();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(alpha2.getPath(), view.getData().getPath());
		assertEquals("application/vnd.android.package-archive", view.getType());

		// Tapping the apk row itself finishes the list and starts the file manager, which opens on
		// the apk's folder.
		tapRow(a, 2);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertTrue(a.isFinishing());
		FileManagerActivity fm = startFileManager(open);
		assertEquals(alpha2.getParent(), ((TextView) fm.findViewById(R.id.file_manager_path)).getText().toString());
	}

	@Test
	public void installedRowShowsDetailsAndUninstalls() throws Exception {
		APPListActivity a = openAppList();
		tapRow(a, 0);
		// Tapping the installed row opens the system settings page for that package.
		tapRow(a, 1);
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		assertEquals("package:com.example.alpha", details.getData().toString());

		row(a, 1).findViewById(R.id.action_remove).performClick();
		Intent uninstall = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.example.alpha", uninstall.getData().toString());

		// The uninstall is only simulated; pausing and resuming makes the list read the installed
		// packages again.
		shadowOf(a.getPackageManager()).deletePackage("com.example.alpha");
		controller.pause().resume();
		// After the reload Alpha starts collapsed, and once expanded it shows alpha2 as its only
		// row.
		tapRow(a, 0);
		assertEquals("Alpha|Version: (2.0) alpha2.apk Delete|Beta|File Manager|Gamma|", rows(a));
	}

	/**
	 * Sets only the package name and the version code, the two fields that the test below
	 * compares.
	 */
	static ApkInfo info(String pkg, int code) {
		ApkInfo ai = new ApkInfo();
		ai.package_name = pkg;
		ai.version_code = code;
		return ai;
	}

	@Test
	public void isInstalledApkComparesPackageAndVersion() {
		PackageInfo pi = new PackageInfo();
		pi.packageName = "p";
		pi.versionCode = 2;
		List apps = Arrays.asList(pi);
		// The installed app has version code 2. An apk with code 2 is current; an apk with code 3
		// reports the installed copy as old; a lower code, another package, code 0 or a null info
		// all count as not installed.
		assertEquals(InstallApk.INSTALLED_CUR_APK, InstallApk.isInstalledApk(apps, info("p", 2)));
		assertEquals(InstallApk.INSTALLED_OLD_APK, InstallApk.isInstalledApk(apps, info("p", 3)));
		assertEquals(InstallApk.UNINSTALLED_CUR_APK, InstallApk.isInstalledApk(apps, info("p", 1)));
		assertEquals(InstallApk.UNINSTALLED_CUR_APK, InstallApk.isInstalledApk(apps, info("q", 2)));
		assertEquals(InstallApk.UNINSTALLED_CUR_APK, InstallApk.isInstalledApk(apps, info("p", 0)));
		assertEquals(InstallApk.UNINSTALLED_CUR_APK, InstallApk.isInstalledApk(apps, null));
	}

	@Test
	public void databaseCacheKeepsApkInfoAndDropsRowsOfMissingFiles() {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		ApkFile full = new ApkFile();
		full.setFile(alpha2);
		full.setAi(info("com.example.alpha", 2));
		full.getAi().name = "Alpha";
		full.getAi().version = "2.0";
		full.getAi().bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		ApkFile bare = new ApkFile();
		bare.setFile(gamma);
		// The first insert returns a row id of 0 or more; inserting the same apk again returns -1.
		assertTrue(db.insert(full) >= 0);
		assertEquals(-1, db.insert(full));
		db.insert(bare);

		ApkInfo got = db.get(alpha2);
		assertEquals("Alpha 2.0 com.example.alpha 2", got.name + " " + got.version + " " + got.package_name + " " + got.version_code);
		assertEquals(8, got.bm.getWidth());
		got = db.get(gamma);
		// An apk stored without an ApkInfo reads back with its file name as the name and version
		// code 0.
		assertEquals("gamma.apk 0", got.name + " " + got.version_code);
		assertNull(db.get(installed));

		// retainAll keeps the rows of the listed apks and deletes every other row.
		db.retainAll(Arrays.asList(full));
		assertEquals(1, db.getAllApk().size());
		assertNull(db.get(gamma));
	}
}
