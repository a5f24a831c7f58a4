/*
 * Runs a first launch end to end against a real folder and prints what a user would see. The
 * sdcard property becomes the external storage, the launcher's guide intent starts the guide, and
 * the guide's visible texts are printed. Its start button then leads to the file manager, whose
 * rows are printed with a folder or file tag. Finally the screen is drawn into a PNG at the png
 * path; NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.teltator.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app under Robolectric as a user does on a first launch (not part of the test run):
 * mvn -q test -Dtest=StartApp -Dsdcard=FOLDER [-Dpng=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Without the property the current working directory is used.
		File sd = new File(System.getProperty("sdcard", ".")).getAbsoluteFile();
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		// The storage is also reported as mounted, alongside the folder set above.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		FileManagerActivity first = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
		Intent guideIntent = shadowOf(first).getNextStartedActivity();
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		StringBuilder text = new StringBuilder();
		collectText(guide.findViewById(android.R.id.content), text);
		System.out.println("Guide shows:" + text);

		guide.findViewById(R.id.startlayout).performClick();
		Intent fmIntent = shadowOf(guide).getNextStartedActivity();
		FileManagerActivity fm = Robolectric.buildActivity(FileManagerActivity.class, fmIntent).setup().get();
		// Runs queued main-thread work so the path and list are filled before they are printed.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Path: " + ((TextView) fm.findViewById(R.id.file_manager_path)).getText());
		for (int i = 0; i < fm.adapter.getCount(); i++) {
			View row = fm.adapter.getView(i, null, fm.listView);
			// The tag comes from the fm.files entry at the same position as the adapter row.
			File f = (File) fm.files.get(i);
			System.out.println((f.isDirectory() ? "[dir]  " : "[file] ")
					+ ((TextView) row.findViewById(R.id.name)).getText());
		}

		View content = fm.findViewById(android.R.id.content);
		Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(bitmap));
		// Defaults to target/start.png relative to the working directory; quality 100 has no
		// effect on lossless PNG.
		File png = new File(System.getProperty("png", "target/start.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to " + png);
	}

	private static void collectText(View v, StringBuilder text) {
		// Walks the tree depth first. Only a TextView's own visibility is checked, so text inside
		// a hidden parent is still collected, and Button labels count because buttons are
		// TextViews.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			text.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectText(((ViewGroup) v).getChildAt(i), text);
			}
		}
	}
}
