/*
 * Wraps an Android Dialog that shows a message, a 0 to 100 progress bar, a cancel area and an
 * optional log box. CreateProgressDialog inflates the views once and shows the dialog. While work
 * runs, updateProgress and addTmpMsg feed it, and isIfRun exposes a synchronized running flag.
 * DelProgressDlg clears the flag and dismisses and drops the dialog, so the next create rebuilds
 * it. changeOrientation hides the top, middle and bottom layouts in landscape and gives the log
 * box a smaller height.
 */
package com.teltator.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltator.filemanager.R;

public class ProgressDialog {
	private EditText msgEdit = null;
	/**
	 * Accumulated log text; it is reset on each create and grows by one CRLF-terminated line per
	 * addTmpMsg.
	 */
	protected String tmpMsg = "";
	protected Dialog dialog = null;
	private TextView messageView = null;
	private LinearLayout cancelLayout = null;
	private TextView exitText = null;
	private ProgressBar progressBar = null;
	private Context context;
	private String title;
	private String message;
	private boolean showInput;
	private LinearLayout topLayout = null;
	private LinearLayout midLayout = null;
	private LinearLayout bottomLayout = null;
	/**
	 * Read and written only through synchronized methods, so a read from another thread sees the
	 * latest set value.
	 */
	private boolean running = false;

	public ProgressDialog(String title, String message, boolean showInput, Context context) {
		this.title = title;
		this.message = message;
		this.showInput = showInput;
		this.context = context;
	}

	private synchronized void setRunning(boolean run) {
		running = run;
	}

	public void CreateProgressDialog(int orientation) {
		setRunning(true);
		tmpMsg = "";
		// Views are inflated only when no dialog exists. After DelProgressDlg nulls it, the next
		// call rebuilds everything, while a repeated call just shows the same dialog again.
		if (dialog == null) {
			View titleView1 = LayoutInflater.from(context).inflate(2130903062, null);
			dialog = new Dialog(context, 2131230723);
			dialog.setContentView(titleView1);
			dialog.setTitle(title);
			// The back-key listener receives this wrapper, so it can reach the running flag and
			// the dialog.
			dialog.setOnKeyListener(new BackKeyListener(this));
			messageView = (TextView) titleView1.findViewById(R.id.copy_msg);
			messageView.setText(message);
			progressBar = (ProgressBar) titleView1.findViewById(R.id.progress_bar);
			cancelLayout = (LinearLayout) titleView1.findViewById(R.id.cancel_layout);
			exitText = (TextView) titleView1.findViewById(R.id.exit_text);
			msgEdit = (EditText) titleView1.findViewById(R.id.msg);
			if (showInput) {
				msgEdit.setVisibility(View.VISIBLE);
			} else {
				msgEdit.setVisibility(View.GONE);
			}
			ProgressCancelClickListener cancelListener = new ProgressCancelClickListener(this);
			cancelLayout.setOnClickListener(cancelListener);
			setRunning(true);
			// Progress is on a percent scale, starting from zero each time the views are built.
			progressBar.setMax(100);
			progressBar.setProgress(0);
			topLayout = (LinearLayout) titleView1.findViewById(R.id.top_layout);
			midLayout = (LinearLayout) titleView1.findViewById(R.id.mid_layout);
			bottomLayout = (LinearLayout) titleView1.findViewById(R.id.bottom_layout);
		}
		dialog.show();
		changeOrientation(orientation);
	}

	public void DelProgressDlg() {
		setRunning(false);
		// Thread.interrupted only clears the calling thread's interrupt status; it does not
		// interrupt any other thread.
		Thread.interrupted();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (progressBar != null) {
			progressBar = null;
		}
		if (cancelLayout != null) {
			cancelLayout = null;
		}
	}

	public void addTmpMsg(String msg) {
		// For example, calls with "a" then "b" leave "a\r\nb\r\n". The selection is then placed at
		// the end so the newest line stays in view.
		tmpMsg = tmpMsg + msg;
		tmpMsg = tmpMsg + "\r\n";
		if (msgEdit != null) {
			msgEdit.setText(tmpMsg);
			msgEdit.setSelection(msgEdit.getText().length(), msgEdit.getText().length());
		}
	}

	public void changeOrientation(int orientation) {
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// These null checks let the method run before CreateProgressDialog has built the
			// views.
			if (topLayout != null && midLayout != null && bottomLayout != null) {
				topLayout.setVisibility(View.GONE);
				midLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}
			if (msgEdit != null) {
				// 150 dp is converted for the current density, for example 300 px at density 2.0;
				// portrait uses 200 dp.
				msgEdit.getLayoutParams().height = MathUtil.dip2px(150, context.getResources());
			}
		} else {
			if (topLayout != null && midLayout != null && bottomLayout != null) {
				topLayout.setVisibility(View.VISIBLE);
				midLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.VISIBLE);
			}
			if (msgEdit != null) {
				msgEdit.getLayoutParams().height = MathUtil.dip2px(200, context.getResources());
			}
		}
	}

	/**
	 * This only takes effect once the views exist. It replaces the cancel listener with a dismiss
	 * listener and relabels the button text.
	 */
	public void changeProgressDlgBtnTOExit() {
		if (cancelLayout != null) {
			ProgressDismissClickListener exitListener = new ProgressDismissClickListener(this);
			cancelLayout.setOnClickListener(exitListener);
			exitText.setText(context.getString(2131099790));
		}
	}

	public synchronized boolean isIfRun() {
		return this.running;
	}

	/**
	 * The value uses the 0 to 100 scale set at creation and is ignored once the dialog has been
	 * torn down.
	 */
	public void updateProgress(int i) {
		if (progressBar != null) {
			progressBar.setProgress(i);
		}
	}
}
