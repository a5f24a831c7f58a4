/*
 * Handles taps in the long-click menu for a single file, choosing between two menus by extension:
 * zip and rar files get menu1, and all others get menu. Both menus map positions 0 to 6 to the
 * same actions except position 0, which opens the file in another app or, for an archive, starts
 * decoding it. Long-running work runs on new threads that report through callback objects built
 * with this listener. Dialogs use small listener classes that can reach its package-private
 * fields. After any tap, the activity's long-click dialog is closed.
 */
package com.teltator.filemanager.file;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.filemanager.FileManagerActivity;
import com.teltator.filemanager.decode.CodeTask;
import com.teltator.filemanager.decode.DecodeTask;
import com.teltator.util.CustomDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FileClickListener implements AdapterView.OnItemClickListener {
	EditText nameEditText;
	File file = null;
	FileManagerActivity activity = null;
	private View dialogView;
	public String[] menu;
	public String[] menu1;
	private String fileName;
	private String fileExtendName;
	
	public FileClickListener(File file, FileManagerActivity activity) {
		this.file = file;
		this.activity = activity;
		this.fileName = this.file.getName();
		// Takes the text after the last dot and lowercases it, so Photo.JPG gives jpg. With no
		// dot, lastIndexOf returns -1, so README gives the whole name, readme.
		this.fileExtendName = this.fileName.substring(this.fileName
				.lastIndexOf(".") + 1, this.fileName.length())
				.toLowerCase();
		this.menu = activity.getResources().getStringArray(2131165186);
		this.menu1 = activity.getResources().getStringArray(2131165187);
	}

	final String getString(int resid) {
		return activity.getString(resid);
	}

	/**
	 * Copy and cut differ only in the clipboard call; both then let the activity offer pasting.
	 */
	private void copyFile() {
		this.activity.clipbrd.copy(this.file);
		this.activity.pasteAs();
	}

	private void cutFile() {
		this.activity.clipbrd.cut(this.file);
		this.activity.pasteAs();
	}
	
	/**
	 * Uses the same rename layout and field id as the directory menu, with FileRenameListener and
	 * FileCancelListener as its buttons.
	 */
	private void showRenameDialog() {
		this.dialogView = LayoutInflater.from(this.activity).inflate(2130903063,
				null);
		this.nameEditText = ((EditText) this.dialogView
				.findViewById(2131296330));
		this.nameEditText.setText(this.file.getName());

		this.nameEditText.getWindowToken();
		FileRenameListener renameListener = new FileRenameListener(this);
		CustomDialog.Builder b = new CustomDialog.Builder(this.activity);
		b.setContentView(this.dialogView);
		b.setTitle(2131099648);
		b.setPositiveButton(2131099651, renameListener);
		b.setNegativeButton(2131099652, new FileCancelListener(this));
		b.create().show();
	}
	
	/**
	 * Only asks for confirmation; FileDeleteConfirmListener does the deleting.
	 */
	private void showDeleteDialog() {
		new CustomDialog.Builder(this.activity)
				.setTitle(getString(2131099711))
				.setMessage(getString(2131099710))
				.setPositiveButton(getString(2131099712),
						new FileDeleteConfirmListener(this))
				.setNegativeButton(getString(2131099713),
						new FileDismissListener(this)).create().show();
	}
	
	/**
	 * Compresses this single file on a new thread through CodeTask, passing its parent path;
	 * FileTaskProgressCallback receives the progress.
	 */
	private void compressFile() {
		if (this.file == null || this.activity == null) {
			return;
		}
		this.activity.CreateProgressDialog(getString(2131099649),
				getString(2131099715), false);
		ArrayList files = new ArrayList();
		files.add(this.file);
		FileTaskProgressCallback pm = new FileTaskProgressCallback(this);
		new Thread(new CodeTask(files, pm, this.file.getParent())).start();
	}
	
	/**
	 * Size is shown in units of 1000 bytes with two decimals, so 2500 bytes reads 2.50KB. Unlike
	 * the directory view, the first text view is left as the layout sets it.
	 */
	private void showFileDetails() {
		DecimalFormat df = new DecimalFormat("0.00");
		SimpleDateFormat formator = new SimpleDateFormat(getString(2131099704));
		String canRead = (this.file.canRead()) ? getString(2131099801)
				: getString(2131099802);
		String perRead = canRead + getString(2131099803);
		String canWrite = (this.file.canWrite()) ? getString(2131099801)
				: getString(2131099802);
		String perWrite = canWrite + getString(2131099804);
		this.dialogView = LayoutInflater
				.from(this.activity).inflate(2130903067, null);

		TextView txtV2 = (TextView) this.dialogView
				.findViewById(2131296391);
		TextView txtV3 = (TextView) this.dialogView
				.findViewById(2131296393);
		TextView txtV4 = (TextView) this.dialogView
				.findViewById(2131296395);
		TextView txtV5 = (TextView) this.dialogView
				.findViewById(2131296397);
		TextView txtV6 = (TextView) this.dialogView
				.findViewById(2131296400);
		txtV2.setText(this.file.getName());
		txtV3.setText(this.file.getParent());
		txtV4.setText(formator.format(Long.valueOf(this.file
				.lastModified())));
		txtV5.setText(df.format(this.file.length() / 1000.0D)
				+ "KB");
		txtV6.setText(perRead + "/" + perWrite);
		CustomDialog.Builder b = new CustomDialog.Builder(this.activity);
		b.setContentView(this.dialogView);
		b.setTitle(2131099648);
		b.setPositiveButton(this.activity.getString(2131099651),
				new FileNeutralListener(this));
		b.create().show();
	}
	
	/**
	 * Decodes an archive on a new thread through DecodeTask, with FileOpProgressCallback receiving
	 * the progress; the progress dialog's third argument is true here, unlike for compression.
	 */
	public void decode() {
		if (this.file == null || this.activity == null) {
			return;
		}
		this.activity.CreateProgressDialog(getString(2131099649),
				getString(2131099716), true);
		FileOpProgressCallback p = new FileOpProgressCallback(this);
		new Thread(new DecodeTask(this.file, p)).start();
	}
	
	/**
	 * Returns null when no file is set; the menu choice matches the branches in onItemClick.
	 */
	public String[] getMenu() {
		if (this.file == null)
			return null;
		String[] arr = null;
		if (!this.fileExtendName.equals("zip")
				&& !this.fileExtendName.equals("rar")) {
			arr = this.menu;
		} else {
			arr = this.menu1;
		}
		return arr;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (this.file != null && this.activity != null) {
			if (!this.fileExtendName.equals("zip")
					&& !this.fileExtendName.equals("rar")) {
				if (position == 0) {
					// A false result, meaning no app could be started, shows a message ending in
					// the file name.
					if (!FileOpen.openFile(this.file, this.activity))
						this.activity.showMsg(this.activity.getString(2131099717)
								+ this.file.getName());
				} else if (position == 1) {
					showRenameDialog();
				} else if (position == 2) {
					showDeleteDialog();
				} else if (position == 3) {
					copyFile();
				} else if (position == 4) {
					cutFile();
				} else if (position == 5) {
					compressFile();
				} else if (position == 6) {
					showFileDetails();
				}
			} else if (position == 0) {
				decode();
			} else if (position == 1) {
				showRenameDialog();
			} else if (position == 2) {
				showDeleteDialog();
			} else if (position == 3) {
				copyFile();
			} else if (position == 4) {
				cutFile();
			} else if (position == 5) {
				compressFile();
			} else if (position == 6) {
				showFileDetails();
			}
			this.activity.closeLongClickAlertDialog();
		}
	}
}
