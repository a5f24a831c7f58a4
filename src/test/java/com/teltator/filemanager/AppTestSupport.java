package com.teltator.filemanager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltator.filemanager.db.DBHelper;
import com.teltator.filemanager.db.SharedPreferencesHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Shared setup of the screen tests: an SD card folder that is mounted, and a launch after the guide. */
public abstract class AppTestSupport {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected File sd;

	@Before
	public void mountSdCard() throws Exception {
		DBHelper.dbInstance = null; // an earlier test's connection: Robolectric resets SQLite, not statics
		sd = tmp.newFolder("sd");
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A start count of 1 makes each launch one that comes after the guide.
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putValue("start_count", 1);
	}

	/** Writes a file under the SD card, making its folders. */
	protected File write(String path, String content) throws Exception {
		File f = new File(sd, path);
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			out.write(content.getBytes("UTF-8"));
		}
		return f;
	}

	protected FileManagerActivity startFileManager(Intent intent) {
		FileManagerActivity a = Robolectric.buildActivity(FileManagerActivity.class, intent).setup().get();
		idle();
		return a;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (worker threads post their results to it). */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 10 seconds, running the main looper between checks.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		// Checked again after the loop so that a timeout fails with a message.
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view that shows this text, or its nearest clickable parent. */
	protected static void clickText(View root, String text) {
		View v = findText(root, text);
		if (v == null) {
			throw new AssertionError("no view shows " + text);
		}
		// Text sits inside rows and buttons that may not be clickable themselves, so the nearest
		// clickable parent takes the click.
		while (!v.isClickable() && v.getParent() instanceof View) {
			v = (View) v.getParent();
		}
		v.performClick();
		idle();
	}

	protected static View findText(View root, String text) {
		// contentEquals compares any CharSequence, so styled text matches too.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
