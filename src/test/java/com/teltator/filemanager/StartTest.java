/*
 * Checks a later launch: the file manager started through AppTestSupport opens no guide and lists
 * the external storage folder with folders first.
 */
package com.teltator.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

	@Test
	public void laterLaunchShowsTheSdCardFoldersFirst() throws Exception {
		write("b.txt", "b");
		write("zeta/z.txt", "z");
		write("a.txt", "a");
		write("alpha/x.txt", "x");

		FileManagerActivity activity = startFileManager(null);

		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(sd.getPath(), ((TextView) activity.findViewById(R.id.file_manager_path)).getText().toString());
		String names = "";
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			names += ((TextView) activity.adapter.getView(i, null, activity.listView).findViewById(R.id.name)).getText() + " ";
		}
		// Entries written in mixed order come back as folders, then files, each group sorted by
		// name; the last name keeps its trailing space.
		assertEquals("alpha zeta a.txt b.txt ", names);
	}
}
