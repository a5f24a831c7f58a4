/*
 * Robolectric tests that drive the file manager's long-press menus, dialogs and paste panel, then
 * check the files under sd, the toasts and the dialog texts. Each test writes its files first,
 * starts the activity into field a, and then uses the helpers in a fixed order: menu opens a
 * dialog, and tap, typeAndTap or text act on whichever dialog is latest. menu and pasteInto read
 * a.files and a.listView, so both need a running activity. Background jobs such as zip, extract,
 * delete and paste are awaited by polling a toast or the exit_text label until it turns to
 * "Close".
 */
package com.teltator.filemanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltator.control.FilePath;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.ext.Node;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs J4 (folder menu), J5 (file menu) and J6 (paste), driven by long press on the file manager's rows. */
@RunWith(RobolectricTestRunner.class)
public class FileMenuTest extends AppTestSupport {
	/**
	 * Activity under test, set by startFileManager in each test before any helper runs, since menu
	 * and pasteInto read its files list and list view.
	 */
	FileManagerActivity a;

	/** Long-presses the row of this name, then taps this item of its menu. */
	void menu(String name, String item) {
		// Scans a.files for the row with this file name; the loop has no bound of its own, so a
		// name that is not listed runs pos past the end of the list.
		int pos = 0;
		while (!((File) a.files.get(pos)).getName().equals(name)) pos++;
		// Scrolling first makes sure the row has a laid-out child view, because a ListView keeps
		// children only for visible rows.
		a.listView.setSelection(pos);
		idle();
		// Child indexes count from the first visible row, so for example pos 12 with first visible
		// row 10 is child 2.
		a.listView.getChildAt(pos - a.listView.getFirstVisiblePosition()).performLongClick();
		idle();
		// The row menu is shown as a dialog that holds a ListView of item labels; find returns the
		// first one in its decor view.
		ListView l = find(latestDialog().getWindow().getDecorView(), ListView.class);
		// Item labels are compared with equals against the adapter items, and the matching child
		// is clicked, which assumes the short menu is fully laid out.
		int i = 0;
		while (!item.equals(l.getItemAtPosition(i))) i++;
		l.performItemClick(l.getChildAt(i), i, i);
		idle();
	}

	/**
	 * Depth-first search that returns v itself when it is of type c, otherwise the first match
	 * among its descendants, or null when none matches.
	 */
	static <T> T find(View v, Class<T> c) {
		if (c.isInstance(v)) return c.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null) return t;
		}
		return null;
	}

	/** Taps the button of the latest dialog that shows this text. */
	void tap(String text) {
		button(latestDialog().getWindow().getDecorView(), text).performClick();
		idle();
	}

	/**
	 * When v is a TextView whose text equals text, this walks up from v to the first clickable
	 * view, so both a plain button and a label inside a clickable layout are found. contentEquals
	 * also matches styled CharSequence text. When there is no clickable ancestor, or v does not
	 * match, the children are searched in order and the first hit wins; null means no match.
	 */
	static View button(View v, String text) {
		for (View p = v; v instanceof TextView && text.contentEquals(((TextView) v).getText()) && p != null;
				p = p.getParent() instanceof View ? (View) p.getParent() : null)
			if (p.isClickable()) return p;
		View b = null;
		for (int i = 0; b == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b = button(((ViewGroup) v).getChildAt(i), text);
		return b;
	}

	/**
	 * Fills the first EditText of the latest dialog, then taps the button with this label.
	 */
	void typeAndTap(String name, String button) {
		find(latestDialog().getWindow().getDecorView(), EditText.class).setText(name);
		tap(button);
	}

	/**
	 * Reads a label by id from the latest dialog, so it has to run while the wanted dialog is
	 * still the newest one.
	 */
	String text(int id) {
		return ((TextView) latestDialog().findViewById(id)).getText().toString();
	}

	/** In the paste panel, moves the chooser to the folder of this path and taps "paste here". */
	void pasteInto(File dir) {
		// The panel has to be visible already, which means a Copy or Cut was just picked.
		assertEquals(View.VISIBLE, a.findViewById(R.id.paste_panel).getVisibility());
		FilePath bar = a.findViewById(R.id.paste_path_bar);
		// The path bar's first child is a ListView of Node entries; the entry whose path equals
		// dir is clicked to move the chooser there.
		ListView l = (ListView) bar.getChildAt(0);
		int i = 0;
		while (!((Node) l.getItemAtPosition(i)).getPath().equals(dir.getPath())) i++;
		l.performItemClick(l.getChildAt(i), i, i);
		// Checks that the chooser moved before confirming, so the paste goes into dir.
		assertEquals(dir.getPath(), ((TextView) a.findViewById(R.id.paste_path_text)).getText().toString());
		a.findViewById(R.id.paste_panel_confirm).performClick();
		idle();
	}

	String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	/**
	 * Names are sorted so the zip's entry order does not matter, and folder entries keep their
	 * trailing "/".
	 */
	List<String> entries(File zip) throws Exception {
		List<String> names = new ArrayList<>();
		try (ZipFile z = new ZipFile(zip)) {
			z.stream().forEach(e -> names.add(e.getName()));
		}
		Collections.sort(names);
		return names;
	}

	@Test
	public void folderMenuShowsDetailsRenamesCompressesDeletesAndOpens() throws Exception {
		write("docs/a.txt", "a");
		new File(sd, "docs/sub").mkdirs();
		write("z/k.txt", "k");
		new File(sd, "empty").mkdir();
		a = startFileManager(null);
		// The details dialog counts only direct children: a.txt and the subfolder sub give "1
		// files, 1 folders".
		menu("docs", "Details");
		assertEquals("Folder details", text(R.id.t1));
		assertEquals("docs", text(R.id.t11));
		assertEquals(sd.getPath(), text(R.id.t22));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new File(sd, "docs").lastModified()), text(R.id.t33));
		assertEquals("1 files, 1 folders", text(R.id.t44));
		assertEquals("Can read/Can write", text(R.id.t55));
		tap("OK");
		menu("docs", "Rename");
		typeAndTap("papers", "OK");
		assertTrue(new File(sd, "papers/a.txt").exists());
		// The zip is written next to the folder and named after the folder that holds it, so
		// compressing papers in sd gives sd.zip, and entries are relative to the compressed
		// folder.
		menu("papers", "Compress to zip");
		waitFor(() -> "Compression finished".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList("a.txt", "sub/"), entries(new File(sd, "sd.zip")));
		// Clears the last toast so the next wait cannot pass on the earlier "Compression
		// finished".
		ShadowToast.reset();
		menu("empty", "Compress to zip"); // a zip with no entries: the folder itself gets none
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Compression finished", ShadowToast.getTextOfLatestToast());
		// sd.zip already exists, so this second archive gets the suffix 1: sd1.zip.
		assertEquals(Arrays.asList(), entries(new File(sd, "sd1.zip")));
		menu("papers", "Delete");
		tap("Delete");
		// While the delete runs, the progress dialog shows the dir_del_progress text.
		assertEquals(a.getString(R.string.dir_del_progress), text(R.id.copy_msg));
		waitFor(() -> "Delete finished".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(new File(sd, "papers").exists());
		menu("z", "Open");
		// Open on a folder moves the list into it, and the path label follows.
		assertEquals(new File(sd, "z").getPath(), ((TextView) a.findViewById(R.id.file_manager_path)).getText().toString());
	}

	@Test
	public void aFileThatCannotBeReadInASubfolderFailsTheCompression() throws Exception {
		write("docs/sub/a.txt", "a");
		// A symlink to a path that does not exist is listed in the folder but cannot be read,
		// which makes the zip fail.
		Files.createSymbolicLink(new File(sd, "docs/sub/gone.txt").toPath(), new File(sd, "nowhere").toPath());
		a = startFileManager(null);
		menu("docs", "Compress to zip");
		waitFor(() -> "Compression failed".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void fileMenuOpensShowsSizeRenamesCompressesExtractsAndDeletes() throws Exception {
		// 2048 'n' characters, so 2048 bytes.
		write("note.txt", new String(new char[2048]).replace('\0', 'n'));
		a = startFileManager(null);
		menu("note.txt", "Open");
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals(new File(sd, "note.txt").getPath(), view.getData().getPath());
		menu("note.txt", "Details");
		assertEquals("note.txt", text(R.id.t11));
		// 2048 bytes shows as 2.05KB: 2048 / 1000 = 2.048, rounded to two places, so the size uses
		// 1000-byte units.
		assertEquals("2.05KB", text(R.id.t44));
		tap("OK");
		menu("note.txt", "Rename");
		typeAndTap("n.txt", "OK");
		assertTrue(new File(sd, "n.txt").exists());
		menu("n.txt", "Compress to zip");
		waitFor(() -> "Compression finished".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Arrays.asList("n.txt"), entries(new File(sd, "sd.zip")));
		// Extracting sd.zip goes into a folder named after the archive without its extension, here
		// sd/.
		menu("sd.zip", "Extract");
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertEquals(2048, new File(sd, "sd/n.txt").length());
		tap("Close");
		menu("sd.zip", "Rename"); // with no dot, the folder takes the whole name
		typeAndTap("zip", "OK");
		// The name "zip" is taken by the archive itself, so the output folder becomes zip1.
		menu("zip", "Extract");
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertEquals(2048, new File(sd, "zip1/n.txt").length());
		tap("Close");
		menu("n.txt", "Delete");
		tap("Delete");
		assertFalse(new File(sd, "n.txt").exists());
		assertEquals("n.txt deleted", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void compressingAFileOverTwoGigabytesEndsAtFullProgress() throws Exception {
		try (RandomAccessFile big = new RandomAccessFile(new File(sd, "big.bin"), "rw")) {
			// 2^31 + 1024 = 2147484672 bytes, which is past Integer.MAX_VALUE (2147483647), so the
			// test checks that progress still reaches 100 beyond the int range.
			big.setLength((1L << 31) + 1024); // sparse: takes no disk space
		}
		a = startFileManager(null);
		menu("big.bin", "Compress to zip");
		ProgressBar bar = latestDialog().findViewById(R.id.progress_bar);
		// Polls for up to 300000 ms, sleeping 200 ms and then running idle so the main-thread
		// posts from the zip job (progress and toast) are processed.
		for (long end = System.currentTimeMillis() + 300000; ShadowToast.getTextOfLatestToast() == null
				&& System.currentTimeMillis() < end;) { // zipping 2 GB takes longer than waitFor waits
			Thread.sleep(200);
			idle();
		}
		assertEquals("Compression finished", ShadowToast.getTextOfLatestToast());
		assertEquals(100, bar.getProgress());
	}

	@Test
	public void pasteCopiesAndMovesAskingBeforeOverwriting() throws Exception {
		write("x.txt", "new");
		write("dst/x.txt", "old");
		write("t/u/v.txt", "v");
		File dst = new File(sd, "dst");
		a = startFileManager(null);
		// dst already holds an x.txt, so the paste stops to ask before overwriting; Cancel must
		// leave the old content in place.
		menu("x.txt", "Copy");
		pasteInto(dst);
		assertNotNull(findText(latestDialog().getWindow().getDecorView(), "Overwrite the item of the same name? x.txt"));
		tap("Cancel");
		assertEquals("old", read(new File(dst, "x.txt")));
		menu("x.txt", "Copy");
		pasteInto(dst);
		tap("Overwrite");
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertTrue(text(R.id.msg).contains("Paste finished"));
		tap("Close");
		assertFalse(latestDialog().isShowing());
		assertEquals("new", read(new File(dst, "x.txt")));
		// Copy keeps the source, while Cut below removes it.
		assertTrue(new File(sd, "x.txt").exists());
		// Cutting a folder moves its whole nested tree (t/u/v.txt) and then removes t from sd.
		menu("t", "Cut");
		pasteInto(dst);
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertEquals("v", read(new File(dst, "t/u/v.txt")));
		assertFalse(new File(sd, "t").exists());
	}

	@Test
	public void renameToATakenNameAsksFirstAndAnUnchangedNameDoesNothing() throws Exception {
		write("a/in.txt", "a");
		new File(sd, "b").mkdirs();
		write("c/in.txt", "c");
		write("p.txt", "p");
		write("q.txt", "q");
		a = startFileManager(null);
		menu("a", "Rename");
		// Keeping the same name just closes the dialog, with no alert and no change.
		typeAndTap("a", "OK");
		assertFalse(latestDialog().isShowing());
		menu("a", "Rename");
		// b exists but is empty; after the confirm alert the rename proceeds and a's content ends
		// up under b.
		typeAndTap("b", "OK");
		assertNotNull(findText(latestDialog().getWindow().getDecorView(), a.getString(R.string.dir_rename_alert)));
		tap("Rename");
		assertEquals("a", read(new File(sd, "b/in.txt")));
		assertEquals("Folder renamed", ShadowToast.getTextOfLatestToast());
		menu("b", "Rename");
		typeAndTap("c", "OK");
		tap("Rename"); // onto a folder that is not empty: nothing moves
		assertEquals("Rename failed", ShadowToast.getTextOfLatestToast());
		assertEquals("a", read(new File(sd, "b/in.txt")));
		menu("p.txt", "Rename");
		// Renaming a file onto an existing file asks first, and Cancel keeps both files untouched.
		typeAndTap("q.txt", "OK");
		assertNotNull(findText(latestDialog().getWindow().getDecorView(), a.getString(R.string.file_rename_alert)));
		tap("Cancel");
		assertEquals("p", read(new File(sd, "p.txt")));
		assertEquals("q", read(new File(sd, "q.txt")));
	}

	@Test
	public void pasteIntoItsOwnFolderKeepsTheFileAndAVanishedSourceFails() throws Exception {
		File x = write("x.txt", "x");
		File dst = new File(sd, "dst");
		dst.mkdirs();
		a = startFileManager(null);
		menu("x.txt", "Copy");
		// Pasting a copy into its own folder asks to overwrite, and after Overwrite the file must
		// keep its content rather than be emptied.
		pasteInto(sd);
		tap("Overwrite");
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertTrue(text(R.id.msg).contains("Paste finished"));
		assertEquals("x", read(x));
		tap("Close");
		menu("x.txt", "Cut");
		// The source is removed after Cut, so the later paste has nothing to move and reports
		// failure.
		x.delete();
		pasteInto(dst);
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertTrue(text(R.id.msg).contains("Paste failed"));
	}

	@Test
	public void pastingSeveralItemsAsksOnceThenMovesThemAll() throws Exception {
		write("m1.txt", "1");
		write("m2.txt", "2");
		write("dst/m2.txt", "old");
		a = startFileManager(null);
		// Multi-select mode makes a row click toggle that row's selection instead of opening it.
		a.findViewById(R.id.file_manager_multi_select).performClick();
		for (int i = 1; i <= 2; i++) {
			int pos = a.files.indexOf(new File(sd, "m" + i + ".txt"));
			a.listView.performItemClick(a.listView.getChildAt(pos - a.listView.getFirstVisiblePosition()), pos, pos);
		}
		a.findViewById(R.id.multi_select_cut).performClick();
		pasteInto(new File(sd, "dst"));
		// Only m2.txt clashes in dst, so one question covers the batch and both files are moved.
		assertNotNull(findText(latestDialog().getWindow().getDecorView(), "Overwrite the item of the same name? m2.txt"));
		tap("Overwrite");
		waitFor(() -> "Close".equals(text(R.id.exit_text)));
		assertEquals("1", read(new File(sd, "dst/m1.txt")));
		assertEquals("2", read(new File(sd, "dst/m2.txt")));
		assertFalse(new File(sd, "m1.txt").exists() || new File(sd, "m2.txt").exists());
	}

	@Test
	public void deletingAFolderDropsTheCachedRowsOfItsApks() throws Exception {
		File apk = write("apps/x.apk", "apk");
		a = startFileManager(null);
		// Puts a cached row for the apk into the activity's db, so the test can see that deleting
		// the parent folder also drops that row.
		ApkFile row = new ApkFile();
		row.setFile(apk);
		FileManagerActivity.db.insert(row);
		assertNotNull(FileManagerActivity.db.get(apk));
		menu("apps", "Delete");
		tap("Delete");
		waitFor(() -> "Delete finished".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(FileManagerActivity.db.get(apk));
	}
}
