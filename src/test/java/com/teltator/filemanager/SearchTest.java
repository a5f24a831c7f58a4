/*
 * Exercises file search from the file manager menu through to the FindListActivity results.
 * searchFromMenu goes through the search dialog, while find starts the results screen directly
 * with the extras that dialog would send; both reach waitDone, which holds until the search has
 * ended. names and tap read and click rows of whichever view is in use, the list or the grid,
 * building each row through its adapter. The tests cover result order and count, the portrait list
 * versus the landscape grid, where tapping a folder, text file or zip leads, wildcard matching and
 * refused input.
 */
package com.teltator.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

	/** Opens the menu with its button, taps its first item (search) and enters the keyword. */
	private Dialog searchFromMenu(FileManagerActivity fm, String keyword) {
		fm.findViewById(R.id.file_manager_delete).performClick();
		fm.menuPopup.getContentView().findViewById(R.id.file_manager_menu_paste).performClick();
		// Lets the work queued by the menu click run so the search dialog is showing before it is
		// looked up.
		idle();
		Dialog dialog = latestDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText(keyword);
		clickText(dialog.getWindow().getDecorView(), fm.getString(R.string.rename_ok));
		// The dialog is returned so a test can check that it stayed open and which error it shows.
		return dialog;
	}

	/** Starts the results screen as the search dialog does, and waits for the search to end. */
	private FindListActivity find(String dir, String keyword) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindListActivity.class);
		intent.putExtra("strFile", dir);
		intent.putExtra("keyWord", keyword);
		return waitDone(Robolectric.buildActivity(FindListActivity.class, intent).setup().get());
	}

	private static FindListActivity waitDone(FindListActivity a) throws Exception {
		// A null progressDialog is taken as the end of the search; the row and count checks that
		// follow depend on waiting for it.
		waitFor(() -> a.progressDialog == null);
		return a;
	}

	/** The names shown by the rows of a result view. */
	private static String names(AbsListView view) {
		String s = "";
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			// Each row is built fresh with no view to reuse, so its text comes straight from the
			// adapter's data at that position.
			View row = view.getAdapter().getView(i, null, view);
			s += ((TextView) row.findViewById(R.id.textFindName)).getText() + " ";
		}
		// trim drops the trailing space, so an empty result gives the empty string.
		return s.trim();
	}

	private static void tap(AbsListView view, int pos) {
		// The position doubles as the row id; idle then runs what the click queued so the started
		// intent can be read.
		view.performItemClick(view.getAdapter().getView(pos, null, view), pos, pos);
		idle();
	}

	@Test
	public void menuSearchListsFoldersFirstOpensAFolderAndBackReturns() throws Exception {
		write("b.txt", "b");
		write("docs/a.txt", "a");
		write("docs/pic.png", "p");
		// mkdirs makes old.txt a folder, so the *.txt search finds one folder and two files, b.txt
		// at the top and a.txt inside docs, while pic.png is left out.
		new File(sd, "old.txt").mkdirs();
		FileManagerActivity fm = startFileManager(null);

		searchFromMenu(fm, "*.txt");
		Intent started = shadowOf(fm).getNextStartedActivity();
		assertEquals(FindListActivity.class.getName(), started.getComponent().getClassName());
		// Starting the search closes the file manager.
		assertTrue(fm.isFinishing());

		FindListActivity find = waitDone(Robolectric.buildActivity(FindListActivity.class, started).setup().get());
		// The count 3 replaces the $iSize$ placeholder of the result message.
		assertEquals(find.getString(R.string.ss_find_ok).replace("$iSize$", "3"),
				((TextView) find.findViewById(R.id.text_foldDir)).getText().toString());
		AbsListView list = find.findViewById(R.id.myfindlistView);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, find.findViewById(R.id.myfindgridView).getVisibility());
		// The folder comes first; the two files may appear in either order.
		assertTrue(names(list).matches("old\\.txt (a\\.txt b\\.txt|b\\.txt a\\.txt)"));

		tap(list, 0);
		Intent open = shadowOf(find).getNextStartedActivity();
		assertEquals(FileManagerActivity.class.getName(), open.getComponent().getClassName());
		// Tapping a folder result opens the file manager at that folder through the showDir extra.
		assertEquals(new File(sd, "old.txt").getPath(), open.getStringExtra("showDir"));
		FileManagerActivity there = startFileManager(open);
		assertEquals(new File(sd, "old.txt").getPath(),
				((TextView) there.findViewById(R.id.file_manager_path)).getText().toString());

		FindListActivity again = find(sd.getPath(), "*.txt");
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back from the results goes to the file manager at the searched folder and closes the
		// results.
		assertEquals(sd.getPath(), shadowOf(again).getNextStartedActivity().getStringExtra("showDir"));
		assertTrue(again.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsAGridAndOpensTextAndZipResults() throws Exception {
		write("note.txt", "n");
		write("pack.zip", "z");
		FindListActivity find = find(sd.getPath(), "*");
		AbsListView grid = find.findViewById(R.id.myfindgridView);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, find.findViewById(R.id.myfindlistView).getVisibility());
		assertEquals("note.txt pack.zip", names(grid));

		tap(grid, 0);
		Intent view = shadowOf(find).getNextStartedActivity();
		// A text file is handed to a viewer with ACTION_VIEW and type text/plain, while a zip goes
		// to ZipPreviewActivity with its path in zipFile.
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals(new File(sd, "note.txt").getPath(), view.getData().getPath());

		tap(grid, 1);
		Intent zip = shadowOf(find).getNextStartedActivity();
		assertEquals(ZipPreviewActivity.class.getName(), zip.getComponent().getClassName());
		assertEquals(new File(sd, "pack.zip").getPath(), zip.getStringExtra("zipFile"));
	}

	@Test
	public void wildcardQuestionMarkIsOneCharStarIsAnyRunCaseIgnored() throws Exception {
		// With a?c*, ? needs exactly one character, * matches any run including an empty one, and
		// case is ignored. So abc, ABC.TXT and abcd match, as does a?c, whose ? is matched by ?.
		// ac is too short for ?, abd has d in third place, xabc does not start with a, and ab ends
		// early.
		for (String n : new String[] { "abc", "ABC.TXT", "axc.log", "abcd", "ac", "abd", "xabc", "ab", "a?c" }) {
			write("w/" + n, n);
		}
		FindListActivity find = find(new File(sd, "w").getPath(), "a?c*");
		AbsListView list = find.findViewById(R.id.myfindlistView);
		String shown = " " + names(list) + " ";
		for (String n : new String[] { "abc", "ABC.TXT", "axc.log", "abcd", "a?c" }) {
			assertTrue(n, shown.contains(" " + n + " "));
		}
		for (String n : new String[] { "ac", "abd", "xabc", "ab" }) {
			assertTrue(n, !shown.contains(" " + n + " "));
		}
		// A count of exactly 5 shows that nothing beyond the five expected names was listed.
		assertEquals(5, list.getAdapter().getCount());
	}

	@Test
	public void blankKeywordAndRootFolderAreRefused() throws Exception {
		FileManagerActivity fm = startFileManager(null);
		// A keyword of only spaces counts as blank: nothing is started, the dialog stays open and
		// the text field shows the input_keyword error.
		Dialog dialog = searchFromMenu(fm, "  ");
		assertNull(shadowOf(fm).getNextStartedActivity());
		assertTrue(dialog.isShowing());
		assertEquals(fm.getString(R.string.input_keyword),
				((EditText) dialog.findViewById(R.id.editText1)).getError().toString());

		// A search from the root folder is refused with the str_fdir_err message, and the list
		// never gets an adapter, which is why names is not used here.
		FindListActivity root = find("/", "*");
		assertEquals(root.getString(R.string.str_fdir_err),
				((TextView) root.findViewById(R.id.text_foldDir)).getText().toString());
		assertNull(((AbsListView) root.findViewById(R.id.myfindlistView)).getAdapter());
	}
}
