package com.teltator.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.widget.TextView;

import com.teltator.filemanager.db.SharedPreferencesHelper;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void laterLaunchShowsTheSdCardFoldersFirst() throws Exception {
		File sd = tmp.getRoot();
		new File(sd, "b.txt").createNewFile();
		new File(sd, "zeta").mkdir();
		new File(sd, "a.txt").createNewFile();
		new File(sd, "alpha").mkdir();
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new SharedPreferencesHelper(RuntimeEnvironment.getApplication()).putValue("start_count", 1);

		FileManagerActivity activity = Robolectric.buildActivity(FileManagerActivity.class).setup().get();

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(sd.getPath(), ((TextView) activity.findViewById(R.id.file_manager_path)).getText().toString());
		String names = "";
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			names += ((TextView) activity.adapter.getView(i, null, activity.listView).findViewById(R.id.name)).getText() + " ";
		}
		assertEquals("alpha zeta a.txt b.txt ", names);
	}
}
