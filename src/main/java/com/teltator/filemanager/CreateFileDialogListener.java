/*
 * Creates a new file or folder in the activity's current folder, named by the trimmed dialog text,
 * then reports the result and reloads the listing. A blank name sets an error on the input and
 * shows the dialog again.
 */
package com.teltator.filemanager;

import android.content.DialogInterface;

import com.teltator.util.ShowMsg;

import java.io.File;
import java.io.IOException;

final class CreateFileDialogListener implements android.content.DialogInterface.OnClickListener {
    final FileManagerActivity activity;

    CreateFileDialogListener(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	String fileName = activity.folderNameText.getText().toString().trim();
        if((fileName != null) && !"".equals(fileName.trim())) {
            boolean ok;
            // The path is the current folder plus the name, e.g. "/sdcard" and "notes" give
            // "/sdcard/notes".
            File file = new File((new StringBuilder(String.valueOf(activity.currentDir))).append("/").append(fileName).toString());
            ok = false;
            if (activity.radioButton.isChecked()) {
                try {
                    // createNewFile returns false when the name already exists, so a duplicate is
                    // reported as a create error; an IOException also leaves ok false.
                    ok = file.createNewFile();
                } catch (IOException e) {
                	activity.showMsg(e.getMessage(), ShowMsg.MSG_TEST_LEVEL);
                    e.printStackTrace();
                }
            } else {
                // The unchecked radio button means a folder is made.
                ok = file.mkdir();
            }
            if (ok) {
            	activity.showMsg((new StringBuilder(String.valueOf(fileName)))
            			.append(" ").append(activity.getString(R.string.create_success)).toString(), ShowMsg.MSG_ALERT_LEVEL);
            } else {
            	activity.showMsg((new StringBuilder(String.valueOf(fileName)))
            			.append(" ").append(activity.getString(R.string.create_error)).toString(), ShowMsg.MSG_ALERT_LEVEL);
            }
            dialog.dismiss();
            // The listing is reloaded after a failure as well as after a success.
            activity.getFileDir(activity.currentDir);
        } else {
        	activity.folderNameText.setError(activity.getString(R.string.input_name));
        	// The OK button closes the dialog after this call, so it is shown again with the error.
        	activity.myMessageHandler.post(((android.app.Dialog) dialog)::show);
        }
    }
}
