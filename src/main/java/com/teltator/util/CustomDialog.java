package com.teltator.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a message or a given view, and up to two buttons. Its views are built in
 * code with the framework's styles, so it needs no layout of the app.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * The frame the app's dialogs share: no window title, a padded column at least nine tenths of
	 * the screen wide that starts with the title text. Callers add their views and set it as the
	 * content.
	 */
	public static LinearLayout titledLayout(Dialog dialog, Context context, String title) {
		// Window features must be requested before any content is set, so this has to run before
		// the caller's setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sixteen density-independent pixels in device pixels; at density 2.0 this is 32 px.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The bottom gets half the padding because the button row adds its own top spacing.
		layout.setPadding(pad, pad, pad, pad / 2);
		// Integer math: a 1080 px wide screen gives a minimum width of 972 px.
		layout.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 9 / 10);

		TextView titleView = new TextView(context);
		titleView.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Large);
		titleView.setText(title);
		titleView.setPadding(0, 0, 0, pad);
		layout.addView(titleView);
		return layout;
	}

	/**
	 * Collects the parts of the dialog; a button is shown only when its text was set.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		DialogInterface.OnClickListener positiveButtonClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setTitle(int title) {
			this.title = context.getString(title);
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setContentView(View view) {
			this.contentView = view;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getString(text), listener);
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getString(text), listener);
		}

		/**
		 * The given view takes the place of the message.
		 */
		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context,
					android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
			LinearLayout layout = titledLayout(dialog, context, title);
			// The frame's top padding is reused as the gap above the buttons, so both follow the
			// same density.
			int pad = layout.getPaddingTop();

			// With a view set, the message is ignored even when it was also given; with neither,
			// an empty message view is added.
			if (contentView != null) {
				layout.addView(contentView);
			} else {
				TextView messageView = new TextView(context);
				messageView.setTextAppearance(context, android.R.style.TextAppearance_DeviceDefault_Medium);
				messageView.setText(message);
				layout.addView(messageView);
			}

			// The button row is always added, even with no button text, so the dialog ends with
			// its padding either way.
			LinearLayout buttons = new LinearLayout(context);
			buttons.setOrientation(LinearLayout.HORIZONTAL);
			buttons.setPadding(0, pad, 0, 0);
			if (positiveButtonText != null) {
				Button positive = new Button(context);
				positive.setText(positiveButtonText);
				positive.setOnClickListener(new PositiveClickListener(this, dialog));
				// Zero width with weight 1 makes one button fill the row and two buttons share it
				// equally.
				buttons.addView(positive, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			if (negativeButtonText != null) {
				Button negative = new Button(context);
				negative.setText(negativeButtonText);
				negative.setOnClickListener(new NegativeClickListener(this, dialog));
				buttons.addView(negative, new LinearLayout.LayoutParams(0,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			layout.addView(buttons);

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
