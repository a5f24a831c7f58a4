/*
 * Tests the archive preview screen and its extraction for zip and RAR. Helpers write real zip
 * files with Apache's ZipOutputStream and hand-built RAR 4 archives with stored entries. They open
 * ZipPreviewActivity with the archive path in the "zipFile" extra, then read its path label, its
 * rows and the extraction log. Extraction reports into a progress dialog from the background, so
 * extract() waits for the success line before any file is checked. All archives sit in the SD
 * folder that AppTestSupport mounts.
 */
package com.teltator.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.apache.tools.zip.ZipOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J10 archive preview and J11 zip, unzip, unrar. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveTest extends AppTestSupport {

	@Test
	public void previewFromFileManagerWalksTheTreeAndBackReturnsToTheFolder() throws Exception {
		// Names and contents alternate in the varargs; the nested Chinese names check that GBK
		// entry paths are decoded and split into folders.
		zip(new File(sd, "arch/pack.zip"), "文档/子目录/说明.txt", "deep", "文档/a.txt", "a", "top.txt", "t");
		FileManagerActivity fm = startFileManager(null);
		tapRow(fm, "arch");
		tapRow(fm, "pack.zip");
		// Tapping a zip in the file manager starts the preview, and open() takes that intent as it
		// is.
		ZipPreviewActivity p = open(shadowOf(fm).getNextStartedActivity());

		// The root shows as the archive name with a trailing slash; each deeper level adds "/" and
		// the folder name.
		assertEquals("pack.zip/", path(p));
		assertEquals("[文档, top.txt]", rows(p).toString());
		tapEntry(p, "文档");
		assertEquals("pack.zip/文档 [子目录, a.txt]", path(p) + " " + rows(p));
		tapEntry(p, "子目录");
		assertEquals("pack.zip/文档/子目录 [说明.txt]", path(p) + " " + rows(p));
		// Back goes up one level inside the archive.
		back(p);
		assertEquals("pack.zip/文档", path(p));
		tapEntry(p, "子目录");
		// secondbtn also goes up one level, while firstbtn below jumps straight to the root.
		p.findViewById(R.id.secondbtn).performClick();
		assertEquals("pack.zip/文档", path(p));
		tapEntry(p, "子目录");
		p.findViewById(R.id.firstbtn).performClick();
		assertEquals("pack.zip/ [文档, top.txt]", path(p) + " " + rows(p));

		// Back at the archive's root finishes the preview and starts the file manager on the
		// archive's folder.
		back(p);
		assertTrue(p.isFinishing());
		FileManagerActivity again = startFileManager(shadowOf(p).getNextStartedActivity());
		assertEquals(new File(sd, "arch").getPath(), ((TextView) again.findViewById(R.id.file_manager_path)).getText().toString());
	}

	@Test
	public void extractZipWritesASiblingFolderAndThenName1() throws Exception {
		ZipPreviewActivity p = preview(zip(new File(sd, "pack.zip"), "文档/子目录/说明.txt", "deep", "top.txt", "t"));
		// Entries go into a new folder beside the archive, named after it without the extension.
		extract(p);
		assertEquals("deep", read("pack/文档/子目录/说明.txt"));
		assertEquals("t", read("pack/top.txt"));
		// No descriptor of this process stays open on the archive after extraction.
		assertEquals(0, handles(new File(sd, "pack.zip")));
		// The second run finds "pack" already taken and writes into "pack1".
		extract(p);
		assertEquals("deep", read("pack1/文档/子目录/说明.txt"));
		assertEquals("t", read("pack1/top.txt"));
	}

	@Test
	public void extractStoredRar() throws Exception {
		// The RAR entry names use backslashes, yet the preview lists "dir" as a folder.
		ZipPreviewActivity p = preview(rar(new File(sd, "r.rar"), "dir\\in.txt", "inside", "top.txt", "hello"));
		assertEquals("[dir, top.txt]", rows(p).toString());
		extract(p);
		assertEquals("inside", read("r/dir/in.txt"));
		assertEquals("hello", read("r/top.txt"));
	}

	@Test
	public void escapingAndEncryptedEntriesAreReportedAndNotWritten() throws Exception {
		File zip = zip(new File(sd, "bad.zip"), "secret.txt", "s", "../evil.txt", "e", "ok.txt", "ok");
		// Setting bit 0 of the general purpose flag, at offset 6 of the first local header and at
		// offset 8 of the first central directory header (signature PK 1 2), marks only the first
		// entry as encrypted in both places.
		try (RandomAccessFile f = new RandomAccessFile(zip, "rw")) { // encryption flag of the first entry
			byte[] b = new byte[(int) f.length()];
			f.readFully(b);
			f.seek(6);
			f.write(b[6] | 1);
			for (int i = 0; ; i++) {
				if (b[i] == 'P' && b[i + 1] == 'K' && b[i + 2] == 1 && b[i + 3] == 2) {
					f.seek(i + 8);
					f.write(b[i + 8] | 1);
					break;
				}
			}
		}
		ZipPreviewActivity p = preview(zip);
		String log = extract(p);
		// Each skipped entry appears in the log as its name, a space and the reason: the password
		// error for the encrypted entry, and the general error for the entry whose path leaves the
		// target folder.
		assertTrue(log, log.contains("secret.txt " + p.getString(R.string.zip_unzip_pass_err)));
		assertTrue(log, log.contains("../evil.txt " + p.getString(R.string.zip_unzip_err)));
		assertFalse(new File(sd, "bad/secret.txt").exists());
		// A good entry is still written after a bad one.
		assertEquals("ok", read("bad/ok.txt"));

		p = preview(rar(new File(sd, "badr.rar"), "..\\evil.txt", "e", "fine.txt", "f"));
		log = extract(p);
		// The RAR backslash name is logged with a forward slash, and nothing lands in the SD root
		// beside the archive.
		assertTrue(log, log.contains("../evil.txt " + p.getString(R.string.zip_unzip_err)));
		assertEquals("f", read("badr/fine.txt"));
		assertFalse(new File(sd, "evil.txt").exists());
	}

	@Test
	public void unreadableArchivesShowTheOpenError() throws Exception {
		// A text file named .zip, a missing file and random bytes named .rar all end in the same
		// open error in the path label.
		ZipPreviewActivity p = preview(write("fake.zip", "not a zip"));
		assertEquals(p.getString(R.string.str_fiopenZip), path(p));
		p = preview(new File(sd, "gone.rar"));
		assertEquals(p.getString(R.string.str_fiopenZip), path(p));
		byte[] noise = new byte[400];
		// The fixed seed keeps the noise the same on every run.
		new java.util.Random(7).nextBytes(noise);
		File broken = new File(sd, "x.rar");
		Files.write(broken.toPath(), noise);
		p = preview(broken);
		assertEquals(p.getString(R.string.str_fiopenZip), path(p));
		p.findViewById(R.id.firstbtn).performClick(); // root and extract do nothing without a tree
		p.findViewById(R.id.thirdbtn).performClick();
		assertEquals(p.getString(R.string.str_fiopenZip), path(p));
		p.findViewById(R.id.fourthbtn).performClick();
		// fourthbtn closes the preview even when no tree was loaded.
		assertTrue(p.isFinishing());
	}

	// ---- helpers ----

	private static File zip(File f, String... nameData) throws Exception {
		f.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(f)) {
			// Entry names are written in GBK, while the contents are UTF-8 bytes.
			out.setEncoding("GBK");
			for (int i = 0; i < nameData.length; i += 2) {
				out.putNextEntry(new org.apache.tools.zip.ZipEntry(nameData[i]));
				out.write(nameData[i + 1].getBytes("UTF-8"));
				out.closeEntry();
			}
		}
		return f;
	}

	/** A RAR 4 archive with stored (method 0x30) entries: marker, archive header, file headers with CRC32. */
	private static File rar(File f, String... nameData) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The marker is written raw, without the CRC and size that block() adds to every later
		// block.
		out.write(new byte[] {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00});
		block(out, 0x73, 0, new byte[6]);
		for (int i = 0; i < nameData.length; i += 2) {
			byte[] name = nameData[i].getBytes("UTF-8");
			byte[] data = nameData[i + 1].getBytes("UTF-8");
			CRC32 crc = new CRC32();
			crc.update(data);
			ByteArrayOutputStream h = new ByteArrayOutputStream();
			// Stored data is not compressed, so the packed and unpacked sizes are both the data
			// length.
			le(h, data.length, 4); // packed size
			le(h, data.length, 4); // unpacked size
			h.write(0); // host OS
			le(h, crc.getValue(), 4);
			le(h, 0x21000000L, 4); // DOS time
			h.write(20); // version
			h.write(0x30); // stored
			le(h, name.length, 2);
			le(h, 0x20, 4); // attributes
			h.write(name);
			block(out, 0x74, 0x8000, h.toByteArray());
			// Each entry's data follows right after its header.
			out.write(data);
		}
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	/**
	 * Writes a block with a seven-byte head of CRC, type, flags and size, where the size counts
	 * the head too; the archive header's 6 bytes give a size of 13.
	 */
	private static void block(ByteArrayOutputStream out, int type, int flags, byte[] rest) {
		ByteArrayOutputStream h = new ByteArrayOutputStream();
		h.write(type);
		le(h, flags, 2);
		le(h, rest.length + 7, 2);
		h.write(rest, 0, rest.length);
		CRC32 crc = new CRC32();
		// The CRC covers everything after the CRC field, and only its low 16 bits are stored.
		crc.update(h.toByteArray());
		le(out, crc.getValue(), 2);
		out.write(h.toByteArray(), 0, h.size());
	}

	/**
	 * Writes the n low bytes of v, least significant first: v = 0x0102 with n = 2 gives 0x02 and
	 * then 0x01. write() keeps only the low 8 bits of each int.
	 */
	private static void le(ByteArrayOutputStream o, long v, int n) {
		for (int i = 0; i < n; i++) {
			o.write((int) (v >>> (8 * i)));
		}
	}

	/** How many of this process's descriptors are open on the file. */
	private static int handles(File f) throws Exception {
		int n = 0;
		// Relies on Linux's /proc, where each entry is a symbolic link to the file that the
		// descriptor has open.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				// A descriptor closed between the listing and this read throws, and counts as not
				// open.
				n += Files.readSymbolicLink(fd.toPath()).toString().equals(f.getCanonicalPath()) ? 1 : 0;
			} catch (java.io.IOException e) {
				// closed while listing
			}
		}
		return n;
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(sd, path).toPath()), "UTF-8");
	}

	private static void tapRow(FileManagerActivity fm, String name) {
		// The row is found by its File in the activity's list, so name is relative to the current
		// folder.
		int pos = fm.files.indexOf(new File(fm.currentDir, name));
		fm.listView.performItemClick(fm.adapter.getView(pos, null, fm.listView), pos, pos);
		idle();
	}

	/** Starts the preview as the file manager does, with the archive in the "zipFile" extra. */
	private static ZipPreviewActivity preview(File archive) throws Exception {
		return open(new Intent().putExtra("zipFile", archive.getPath()));
	}

	private static ZipPreviewActivity open(Intent intent) throws Exception {
		ZipPreviewActivity p = Robolectric.buildActivity(ZipPreviewActivity.class, intent).setup().get();
		// The path label stays empty until the background load sets either the archive path or the
		// open error.
		waitFor(() -> path(p).length() > 0);
		return p;
	}

	private static String path(ZipPreviewActivity p) {
		return ((TextView) p.findViewById(R.id.path)).getText().toString();
	}

	private static List<String> rows(ZipPreviewActivity p) {
		ListView list = p.findViewById(R.id.list);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.file_name)).getText().toString());
		}
		return names;
	}

	private static void tapEntry(ZipPreviewActivity p, String name) {
		ListView list = p.findViewById(R.id.list);
		int pos = rows(p).indexOf(name);
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
	}

	private static void back(ZipPreviewActivity p) {
		p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Taps extract and returns the progress log once it reports success. */
	private static String extract(ZipPreviewActivity p) throws Exception {
		p.findViewById(R.id.thirdbtn).performClick();
		// The msg view of the latest dialog is the extraction's progress log.
		TextView log = latestDialog().findViewById(R.id.msg);
		waitFor(() -> log.getText().toString().contains(p.getString(R.string.str_decodeok)));
		return log.getText().toString();
	}

	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return type.cast(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null) {
				return t;
			}
		}
		return null;
	}
}
