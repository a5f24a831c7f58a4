/*
 * Exercises the file manager's main screen against real files in the SD folder. Each test writes
 * files, starts FileManagerActivity, taps rows, bottom buttons and dialog buttons, and then checks
 * the path label, the activity's file list or the files on disk. Rows are found by the text they
 * show, and a row that is on screen is clicked through the list's own child view, so selection
 * colours can be read back from it. Copy, cut, compress and delete finish in the background, so
 * those tests poll with waitFor.
 */
package com.teltator.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Browsing, opening, multi-select, new file/folder and SD card events on the file manager screen. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTestSupport {
	/**
	 * The activity under test; a test replaces it whenever it starts another file manager.
	 */
	private FileManagerActivity a;

	/**
	 * Names in the order of the activity's file list, each followed by a space, for example "docs
	 * new.txt ".
	 */
	private String names() {
		String s = "";
		for (Object f : a.files) {
			s += ((File) f).getName() + " ";
		}
		return s;
	}

	private String dir() {
		return ((TextView) a.findViewById(R.id.file_manager_path)).getText().toString();
	}

	private void click(int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private void back() {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Taps the row that shows this name in a list or grid; returns the row's view. */
	private static View tapRow(AbsListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (findText(row, name) != null) {
				// getChildAt counts only the views on screen, so the adapter position is offset by
				// the first visible one; the result is null for a row scrolled away.
				View shown = list.getChildAt(i - list.getFirstVisiblePosition());
				// The on-screen view is clicked when there is one, so a background set on
				// selection shows on the returned view; an off-screen row falls back to the
				// freshly built one.
				list.performItemClick(shown != null ? shown : row, i, i);
				idle();
				return shown != null ? shown : row;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private View tap(String name) {
		// Taps in whichever of the list and the grid is showing.
		return tapRow(a.isListMode ? a.listView : a.gridView, name);
	}

	/**
	 * Finds the first list or grid, depth-first, inside a dialog or a panel.
	 */
	private static AbsListView listIn(View v) {
		if (v instanceof AbsListView) {
			return (AbsListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			AbsListView l = listIn(((ViewGroup) v).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	/** Clicks the button that shows this text in the latest dialog. */
	private static void clickDialog(String text) {
		assertTrue(clickButton(latestDialog().getWindow().getDecorView(), text));
		idle();
	}

	private static boolean clickButton(View v, String text) {
		// Only Buttons match, so a title or message with the same text is skipped.
		if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
			return v.performClick();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (clickButton(((ViewGroup) v).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void browseEntersFoldersGoesBackAndJumps() throws Exception {
		write("docs/inner/x.txt", "x");
		a = startFileManager(null);
		tap("docs");
		assertEquals(sd + "/docs", dir());
		assertEquals("inner ", names());
		tap("inner");
		back();
		assertEquals(sd + "/docs", dir());
		click(R.id.file_manager_copy); // up
		assertEquals(sd.getPath(), dir());
		write("new.txt", "n");
		click(R.id.file_manager_cut); // refresh
		assertEquals("docs new.txt ", names());
		click(R.id.file_manager_compress); // root
		assertEquals("/", dir());
		click(R.id.file_manager_copy); // up stays at the root
		assertEquals("/", dir());
		click(R.id.file_manager_rename); // SD card
		assertEquals(sd.getPath(), dir());
		// After the jump to the root, the home button returns to the SD folder.
		click(R.id.file_manager_compress);
		click(R.id.file_manager_home);
		assertEquals(sd.getPath(), dir());
	}

	@Test
	public void backToAFolderThatIsGoneShowsItEmpty() throws Exception {
		write("docs/inner/x.txt", "x");
		a = startFileManager(null);
		tap("docs");
		tap("inner");
		assertTrue(new File(sd, "docs/inner/x.txt").delete() && new File(sd, "docs/inner").delete()
				&& new File(sd, "docs").delete());
		// The deleted folder still shows in the path label, with an empty list.
		back();
		assertEquals(sd + "/docs", dir());
		assertEquals("", names());
		back();
		assertEquals(sd.getPath(), dir());
	}

	@Test
	public void backReturnsToTheScrollPlace() throws Exception {
		for (int i = 10; i < 40; i++) {
			new File(sd, "d" + i).mkdir();
		}
		a = startFileManager(null);
		// The thirty folders d10 to d39 put d30 at position 20, so it is the first visible row
		// before the tap, and back must restore that.
		a.listView.setSelection(20);
		idle();
		tap("d30");
		back();
		assertEquals(sd.getPath(), dir());
		assertEquals(20, a.listView.getFirstVisiblePosition());
	}

	@Test
	public void apkRowsGetTheirOwnIcon() throws Exception {
		File res = tmp.newFolder("res", "drawable");
		// An 8 by 8 PNG serves as the apk's icon, so the row can show an image other than the
		// generic one.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(res, "icon.png"));
		File manifest = tmp.newFile("AndroidManifest.xml");
		Files.writeString(manifest.toPath(), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"a.b\" android:versionCode=\"1\" android:versionName=\"1\"><application android:label=\"A\" android:icon=\"@drawable/icon\"/></manifest>");
		assertEquals(0, new ProcessBuilder("aapt", "package", "-M", manifest.getPath(), "-S", res.getParent(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", sd + "/a.apk").start().waitFor());
		// A broken apk and a broken image, whose icon loading must fail without a crash.
		write("b.apk", "not an apk");
		write("c.png", "not an image");
		List<Throwable> crashes = new ArrayList<>(); // a task that throws would end the app
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		// Anything thrown uncaught on any thread is collected in crashes instead of passing to the
		// previous handler.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		a = startFileManager(null);
		// Waits until a.apk's row shows an icon other than the generic octet-stream one.
		waitFor(() -> shadowOf(icon("a.apk")).getCreatedFromResId() != R.drawable.application_octet_stream);
		// The extra wait gives the loaders for b.apk and c.png time to finish or throw.
		Thread.sleep(500);
		idle();
		assertEquals("[]", crashes.toString());
		// Files that cannot be read keep the generic icon for their type.
		assertEquals(R.drawable.application_octet_stream, shadowOf(icon("b.apk")).getCreatedFromResId());
		assertEquals(R.drawable.image_x_generic, shadowOf(icon("c.png")).getCreatedFromResId());

		// Back from the app manager: Android creates the file manager before it destroys the list, whose
		// onDestroy closes the connection that every DBHelper shares; search has not run yet.
		FindListActivity.db = null;
		ActivityController<APPListActivity> list = Robolectric.buildActivity(APPListActivity.class).setup();
		waitFor(() -> list.get().appAdapter != null && list.get().loadingBar.getVisibility() == View.GONE);
		new File(sd, "Games").mkdir();
		// The new apk sits in a folder first opened after list.destroy(), so its icon is read only
		// after the list has closed its connection.
		Files.copy(new File(sd, "a.apk").toPath(), new File(sd, "Games/chess-1.5.apk").toPath());
		list.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a = startFileManager(shadowOf(list.get()).getNextStartedActivity());
		list.pause().stop().destroy();
		tap("Games");
		// Waits for whichever comes first: a crash, or the apk's own icon.
		waitFor(() -> !crashes.isEmpty() || shadowOf(icon("chess-1.5.apk")).getCreatedFromResId() != R.drawable.application_octet_stream);
		Thread.setDefaultUncaughtExceptionHandler(old);
		assertEquals("[]", crashes.toString());
	}

	private Drawable icon(String name) {
		// The name's TextView sits two levels below the row view.
		View row = (View) findText(a.listView, name).getParent().getParent();
		return ((ImageView) row.findViewById(R.id.icon)).getDrawable();
	}

	@Test
	public void gridSwitchShowsTheSameRows() throws Exception {
		write("docs/x.txt", "x");
		a = startFileManager(null);
		click(R.id.file_manager_view_switch);
		assertEquals(View.GONE, a.listView.getVisibility());
		assertEquals(View.VISIBLE, a.gridView.getVisibility());
		assertEquals(1, a.gridView.getAdapter().getCount());
		tap("docs");
		assertEquals("x.txt ", names());
		click(R.id.file_manager_view_switch);
		assertEquals(View.VISIBLE, a.listView.getVisibility());
		// Both views share one adapter.
		assertEquals(a.adapter, a.listView.getAdapter());
	}

	@Test
	public void sortDialogOrdersByNameDateSizeType() throws Exception {
		// Sizes of 6, 4 and 2 bytes and times of 1, 3 and 2 billion milliseconds make each of the
		// four orders differ.
		write("b.txt", "bbbbbb").setLastModified(1000000000L);
		write("A.zip", "aaaa").setLastModified(3000000000L);
		write("c.doc", "cc").setLastModified(2000000000L);
		new File(sd, "z").mkdir();
		a = startFileManager(null);
		// Folder z leads every order. Name ignores case, so A.zip comes before b.txt. Date and
		// Size ascend (b, c, A by time; c, A, b by size). Type sorts by extension: doc, txt, zip.
		String[] expected = { "z A.zip b.txt c.doc ", "z b.txt c.doc A.zip ", "z c.doc A.zip b.txt ",
				"z c.doc b.txt A.zip " };
		String[] labels = { "Name", "Date", "Size", "Type" };
		// Runs from Type down to Name, so every pick changes the order shown.
		for (int order = 3; order >= 0; order--) {
			click(R.id.file_manager_sort);
			Dialog d = latestDialog();
			tapRow(listIn(d.getWindow().getDecorView()), labels[order]);
			assertFalse(d.isShowing());
			assertEquals(expected[order], names());
		}
	}

	@Test
	public void pathPanelJumpsToAFolder() throws Exception {
		write("docs/deep/x.txt", "x");
		a = startFileManager(null);
		// The sort_bar button opens the path panel.
		click(R.id.file_manager_sort_bar);
		View panel = a.findViewById(R.id.file_manager_path_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		AbsListView folders = listIn(a.findViewById(R.id.file_manager_path_bar));
		// Tapping docs in the panel lists its subfolders, where deep is tapped next.
		tapRow(folders, "docs");
		tapRow(folders, "deep");
		assertEquals(sd + "/docs/deep", dir());
		assertEquals("x.txt ", names());
		back(); // closes the panel and stays in the folder
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(sd + "/docs/deep", dir());
	}

	@Test
	public void showDirExtraOpensAnExistingFolderOnly() throws Exception {
		write("docs/x.txt", "x");
		a = startFileManager(new Intent().putExtra("showDir", sd + "/docs"));
		assertEquals(sd + "/docs", dir());
		// A missing folder falls back to the SD folder.
		a = startFileManager(new Intent().putExtra("showDir", sd + "/missing"));
		assertEquals(sd.getPath(), dir());
	}

	@Test
	public void tapOpensATextFileAndAZipInThePreview() throws Exception {
		File txt = write("note.txt", "hello");
		// Only the name decides: "PK" is not a readable zip, yet the tap starts the preview.
		File zip = write("a.zip", "PK");
		a = startFileManager(null);
		tap("note.txt");
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("text/plain", view.getType());
		assertEquals(Uri.fromFile(txt), view.getData());
		// With activity checks on, no text viewer resolves, and the next intent started asks for
		// any type.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no text viewer: any viewer
		tap("note.txt");
		assertEquals("*/*", shadowOf(a).getNextStartedActivity().getType());
		tap("a.zip");
		Intent preview = shadowOf(a).getNextStartedActivity();
		assertEquals(ZipPreviewActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals(zip.getPath(), preview.getStringExtra("zipFile"));
		// Starting the preview also finishes the file manager.
		assertTrue(a.isFinishing());
	}

	private void selectTwo() {
		click(R.id.file_manager_multi_select);
		assertEquals(View.VISIBLE, a.findViewById(R.id.file_manager_multi_select_bar).getVisibility());
		// Selected rows take mult_select_color as their background.
		int color = a.getResources().getColor(R.color.mult_select_color);
		assertEquals(color, ((ColorDrawable) tap("one.txt").getBackground()).getColor());
		assertEquals(color, ((ColorDrawable) tap("two.txt").getBackground()).getColor());
	}

	private void pasteInto(String folder) throws Exception {
		View panel = a.findViewById(R.id.paste_panel);
		assertEquals(View.VISIBLE, panel.getVisibility());
		tapRow(listIn(a.findViewById(R.id.paste_path_bar)), folder);
		// The path text shows the chosen target before the confirm.
		assertEquals(sd + "/" + folder, ((TextView) a.findViewById(R.id.paste_path_text)).getText().toString());
		click(R.id.paste_panel_confirm);
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void multiSelectCopiesAndCutsTwoRows() throws Exception {
		write("one.txt", "1");
		write("two.txt", "2");
		new File(sd, "copies").mkdir();
		new File(sd, "moved").mkdir();
		a = startFileManager(null);
		selectTwo();
		click(R.id.multi_select_copy);
		pasteInto("copies");
		// The paste finishes in the background, and a copy leaves the originals in place.
		waitFor(() -> new File(sd, "copies/one.txt").exists() && new File(sd, "copies/two.txt").exists());
		assertTrue(new File(sd, "one.txt").exists());
		click(R.id.multi_select_cut);
		pasteInto("moved");
		waitFor(() -> new File(sd, "moved/one.txt").exists() && new File(sd, "moved/two.txt").exists()
				&& !new File(sd, "one.txt").exists() && !new File(sd, "two.txt").exists());
	}

	@Test
	public void multiSelectCompressesThenDeletesTwoRows() throws Exception {
		write("one.txt", "1");
		write("two.txt", "2");
		write("three.txt", "3");
		a = startFileManager(null);
		selectTwo();
		tap("three.txt");
		// three.txt is tapped twice, so it ends up unselected.
		assertFalse(tap("three.txt").getBackground() instanceof ColorDrawable); // a second tap unselects
		click(R.id.multi_select_compress);
		// The archive is named after the current folder, sd, and is placed inside it.
		File zip = new File(sd, "sd.zip");
		waitFor(() -> a.files.contains(zip));
		try (ZipFile z = new ZipFile(zip)) {
			assertTrue(z.getEntry("one.txt") != null && z.getEntry("two.txt") != null && z.getEntry("three.txt") == null);
		}
		back(); // leaves multi-select
		assertEquals(View.GONE, a.findViewById(R.id.file_manager_multi_select_bar).getVisibility());
		selectTwo();
		click(R.id.multi_select_delete);
		clickDialog(a.getString(R.string.file_del_botton_ok));
		// After the confirm, one.txt and two.txt are deleted and the other files stay.
		waitFor(() -> names().equals("sd.zip three.txt "));
	}

	@Test
	public void leavingMultiSelectUnselectsRowsScrolledOffScreen() throws Exception {
		for (int i = 10; i < 40; i++) {
			write("f" + i + ".txt", "f");
		}
		a = startFileManager(null);
		click(R.id.file_manager_multi_select);
		// f35.txt, at position 25, is selected and then scrolled out of view before multi-select
		// is left.
		a.listView.setSelection(20);
		idle();
		tap("f35.txt");
		a.listView.setSelection(0);
		idle();
		back(); // leaves multi-select with f35.txt off screen
		click(R.id.file_manager_multi_select);
		tap("f10.txt");
		click(R.id.multi_select_delete);
		clickDialog(a.getString(R.string.file_del_botton_ok));
		waitFor(() -> !a.files.contains(new File(sd, "f10.txt")));
		// Leaving multi-select unselected f35.txt, so the later delete takes only f10.txt.
		assertTrue(new File(sd, "f35.txt").exists());
	}

	@Test
	public void aSelectionStaysOnItsFilesWhenTheListChanges() throws Exception {
		write("one.txt", "1");
		write("two.txt", "2");
		write("three.txt", "3");
		a = startFileManager(null);
		selectTwo();
		click(R.id.multi_select_compress); // sd.zip comes between one.txt and two.txt
		waitFor(() -> a.files.contains(new File(sd, "sd.zip")));
		click(R.id.multi_select_delete);
		clickDialog(a.getString(R.string.file_del_botton_ok));
		waitFor(() -> !a.files.contains(new File(sd, "one.txt")));
		// The selection follows the files, not the positions: two.txt is deleted although sd.zip
		// pushed it from index 2 to index 3.
		assertEquals("sd.zip three.txt ", names());
	}

	@Test
	public void newButtonMakesFilesAndFoldersAndRefusesABlankName() throws Exception {
		a = startFileManager(null);
		// The dialog makes a folder unless its file radio button is checked.
		click(R.id.file_manager_new_folder);
		Dialog d = latestDialog();
		((EditText) d.findViewById(R.id.create_input)).setText("made");
		clickDialog(a.getString(R.string.rename_ok));
		assertTrue(new File(sd, "made").isDirectory());
		click(R.id.file_manager_new_folder);
		d = latestDialog();
		((EditText) d.findViewById(R.id.create_input)).setText("made.txt");
		((RadioButton) d.findViewById(R.id.create_radio_file)).setChecked(true);
		clickDialog(a.getString(R.string.rename_ok));
		assertTrue(new File(sd, "made.txt").isFile());
		assertEquals("made made.txt ", names());
		click(R.id.file_manager_new_folder);
		d = latestDialog();
		EditText name = (EditText) d.findViewById(R.id.create_input);
		// A name of spaces only is refused: the dialog stays open and the field shows input_name
		// as its error.
		name.setText("  ");
		clickDialog(a.getString(R.string.rename_ok));
		assertTrue(d.isShowing());
		assertEquals(a.getString(R.string.input_name), name.getError().toString());
	}

	@Test
	public void sdCardRemovalFallsBackToRootAndBackThereAsksToExit() throws Exception {
		write("docs/x.txt", "x");
		a = startFileManager(null);
		tap("docs");
		// The removal broadcast arrives with the state already set to removed, and the screen
		// moves from docs to the root.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file://" + sd.getPath())));
		idle();
		assertEquals("/", dir());
		click(R.id.file_manager_home); // no card: home is the root
		assertEquals("/", dir());
		// Back at the root asks whether to exit; cancel keeps the activity, and a second back asks
		// again.
		back();
		clickDialog(a.getString(R.string.exit_cancel));
		assertFalse(a.isFinishing());
		back();
		assertTrue(findText(latestDialog().getWindow().getDecorView(), a.getString(R.string.exit_message)) != null);
		clickDialog(a.getString(R.string.exit_ok));
		assertTrue(a.isFinishing());
	}
}
