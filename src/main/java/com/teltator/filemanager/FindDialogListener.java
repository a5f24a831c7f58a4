package com.teltator.filemanager;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Passes the current folder and the search word to FindListActivity and ends this screen. A blank
 * word sets an error on the input and shows the dialog again.
 */
final class FindDialogListener implements android.content.DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    FindDialogListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		String keyWord = activity.inputText.getText().toString();
		if ((keyWord != null) && !"".equals(keyWord.trim())) {
			Bundle bundle = new Bundle();
			bundle.putString("strFile", activity.currentDir);
			bundle.putString("keyWord", keyWord);
			Intent intent = new Intent();
			intent.setClass(activity, FindListActivity.class);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.unregisterSdReceiver();
			activity.finish();

		} else {
			activity.inputText.setError(activity.getString(R.string.input_keyword));
			// The OK button closes the dialog after this call, so it is shown again with the error.
			activity.myMessageHandler.post(((android.app.Dialog) dialog)::show);
		}
    }
}
