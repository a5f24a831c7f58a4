/*
 * Handles taps in the long-click menu for a directory, mapping each menu position to one action on
 * the directory given at construction. Positions 0 to 6 open the directory, show a rename dialog,
 * ask to confirm deletion, put it on the clipboard by copy or cut, compress it on a background
 * thread, or show a details dialog. Dialog buttons are wired to small listener classes built with
 * this object, and those classes can reach its package-private fields. After any tap, the
 * activity's long-click dialog is closed.
 */
package com.teltator.filemanager.file;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.teltator.filemanager.FileManagerActivity;
import com.teltator.filemanager.decode.CodeTask;
import com.teltator.util.CustomDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DirClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Name field of the most recent rename dialog; it is package-private, so classes in this
	 * package can reach it.
	 */
	EditText nameEditText;
	File file = null;
	FileManagerActivity activity = null;
	private View dialogView;
	/**
	 * Loaded from a string array resource at construction; this class itself only stores it.
	 */
	public String[] menu;
	
	public DirClickListener(File file, FileManagerActivity activity) {
		this.file = file;
		this.activity = activity;
		this.menu = activity.getResources().getStringArray(2131165185);
	}

	final String getString(int resid) {
		return activity.getString(resid);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// When either field is null, a tap does nothing and the long-click dialog stays open.
		if (this.file != null && this.activity != null) {
			if (position == 0) {
				// Position 0 asks the activity to load this directory's path.
				activity.getFileDir(file.getPath());
			} else if (position == 1) {
				// Position 1 builds a rename dialog prefilled with the current name, and
				// DirRenameListener and DirCancelListener both receive this object.
				dialogView = LayoutInflater.from(activity).inflate(2130903063, null);
				nameEditText = ((EditText)this.dialogView.findViewById(2131296330));
				nameEditText.setText(file.getName());
				nameEditText.getWindowToken();
				DirRenameListener renameListener = new DirRenameListener(this);
				CustomDialog.Builder builder = new CustomDialog.Builder(activity);
				builder.setContentView(this.dialogView);
				builder.setTitle(2131099648);
				builder.setPositiveButton(
						getString(2131099651), renameListener);
				builder.setNegativeButton(
						getString(2131099652), new DirCancelListener(this));
				builder.create().show();
			} else if (position == 2) {
				// Position 2 only asks for confirmation; DirDeleteConfirmListener does the
				// deleting.
				new CustomDialog.Builder(activity).setTitle(
						getString(2131099690))
						.setMessage(getString(2131099689))
						.setPositiveButton(getString(2131099691),
								new DirDeleteConfirmListener(this))
						.setNegativeButton(getString(2131099692),
								new DirDeleteCancelListener(this)).create()
						.show();
			} else if (position == 3) {
				// Positions 3 and 4 put the directory on the clipboard, then let the activity
				// offer the paste.
				activity.clipbrd.copy(this.file);
				activity.pasteAs();
			} else if (position == 4) {
				activity.clipbrd.cut(this.file);
				activity.pasteAs();
			} else if (position == 5) {
				if (this.file == null || this.activity == null) {
					return;
				}
				// Position 5 shows a progress dialog, then runs CodeTask on a new thread with a
				// one-item list holding this directory and with its parent path;
				// DirProgressCallback receives the progress.
				this.activity.CreateProgressDialog(getString(2131099649),
						getString(2131099688), false);
				ArrayList files = new ArrayList();
				files.add(this.file);
				DirProgressCallback pm = new DirProgressCallback(this);
				new Thread(new CodeTask(files, pm, this.file.getParent())).start();
			} else if (position == 6) {
				// Position 6 fills a details view with the name, the parent path, the formatted
				// modification time, a child count text and read/write permission words.
				SimpleDateFormat formator = new SimpleDateFormat(getString(2131099687));
				String canRead = (this.file.canRead()) ? getString(2131099801)
						: getString(2131099802);
				String perRead = canRead + getString(2131099803);
				String canWrite = (this.file.canWrite()) ? getString(2131099801)
						: getString(2131099802);
				String perWrite = canWrite + getString(2131099804);
				this.dialogView = LayoutInflater.from(this.activity).inflate(2130903067,
						null);
				TextView txtV1 = (TextView) this.dialogView
						.findViewById(2131296390);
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
				txtV1.setText(2131099661);
				txtV2.setText(this.file.getName());
				txtV3.setText(this.file.getParent());
				txtV4.setText(formator.format(Long.valueOf(this.file
						.lastModified())));
				// DirClickStringGetter lets DirList resolve string resources through this
				// listener's activity.
				txtV5.setText(DirList.getChildCountText(new DirClickStringGetter(this), this.file));
				txtV6.setText(perRead + "/" + perWrite);
				CustomDialog.Builder b = new CustomDialog.Builder(this.activity);
				b.setContentView(this.dialogView);
				b.setTitle(2131099648);
				b.setPositiveButton(this.activity.getString(2131099651),
						new DirClickDismissListener(this));
				b.create().show();
			}
			// This line runs after every position, including ones outside 0 to 6.
			this.activity.closeLongClickAlertDialog();
		}
	}
}
