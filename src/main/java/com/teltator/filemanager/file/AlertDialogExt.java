package com.teltator.filemanager.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teltator.util.CustomDialog;

import java.util.List;

/**
 * Menu dialog: the items as a list in portrait and as a grid in landscape, with a title and a
 * cancel button. The item listener gets the taps and closes the dialog itself.
 */
public class AlertDialogExt {
	private Activity activity;
	private String title;
	private List items;
	private AdapterView.OnItemClickListener listener;
	Dialog dialog;

	public AlertDialogExt(Activity activity, String title, List items,
			AdapterView.OnItemClickListener listener) {
		this.activity = activity;
		this.title = title;
		this.items = items;
		this.listener = listener;
	}

	public void show(int orientation) {
		dialog = new Dialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
		LinearLayout layout = CustomDialog.titledLayout(dialog, activity, title);

		AbsListView itemsView;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			GridView grid = new GridView(activity);
			grid.setNumColumns(3);
			itemsView = grid;
		} else {
			itemsView = new ListView(activity);
		}
		itemsView.setAdapter(new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, items));
		itemsView.setOnItemClickListener(listener);
		layout.addView(itemsView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button cancel = new Button(activity);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new AlertDialogExtClickListener(this));
		layout.addView(cancel);

		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Shows the dialog again for the new orientation, if it is still open.
	 */
	public void reshow(int orientation) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			show(orientation);
		}
	}

	public void close() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
