/*
 * Turns messages from background work into screen updates on the activity. Paste and decode
 * results fill the progress bar, add a result line and turn the dialog's button into an exit
 * button, leaving the dialog open; code and delete results show an alert and remove the dialog.
 * Progress messages set the bar or add a line from the message's data.
 */
package com.teltator.filemanager;

import android.os.Handler;
import android.os.Message;

import com.teltator.filemanager.message.FileManagerMsg;
import com.teltator.util.ShowMsg;

final class FileManagerHandler extends Handler {
    final FileManagerActivity activity;

    FileManagerHandler(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
	switch (message.what) {
	// Unknown message codes do nothing here but still reach the list reload at the end.
	default:
	    break;
	case FileManagerMsg.PASTE_MSG_OK:
	    if (activity.progressDialog != null) {
	    	// The bar is set to 100 whether the work succeeded or failed.
	    	activity.progressDialog.updateProgress(100);
	    	activity.progressDialog.addTmpMsg(activity.getString(2131099743));
			activity.progressDialog.changeProgressDlgBtnTOExit();
		}
	    break;
	case FileManagerMsg.PASTE_MSG_ERR:
		if (activity.progressDialog != null) {
			activity.progressDialog.updateProgress(100);
			activity.progressDialog.addTmpMsg(activity.getString(2131099744));
			activity.progressDialog.changeProgressDlgBtnTOExit();
		}
	    break;
	case FileManagerMsg.DECODE_MSG_OK:
		if (activity.progressDialog != null) {
			activity.progressDialog.updateProgress(100);
			activity.progressDialog.addTmpMsg(activity.getString(2131099745));
			activity.progressDialog.changeProgressDlgBtnTOExit();
		}
	    break;
	case FileManagerMsg.DECODE_MSG_ERR:
		if (activity.progressDialog != null) {
			activity.progressDialog.updateProgress(100);
			activity.progressDialog.addTmpMsg(activity.getString(2131099746));
			activity.progressDialog.changeProgressDlgBtnTOExit();
		}
	    break;
	case FileManagerMsg.CODE_MSG_OK:
		activity.showMsg(activity.getString(2131099747), ShowMsg.MSG_ALERT_LEVEL);
		// The progress dialog is removed, then the reload below shows the result of the change.
		activity.DelProgressDlg();
	    break;
	case FileManagerMsg.CODE_MSG_ERR:
		activity.showMsg(activity.getString(2131099748), ShowMsg.MSG_ALERT_LEVEL);
		activity.DelProgressDlg();
	    break;
	case FileManagerMsg.PROGRESS_UPDATE:
		// The percentage comes from the "intCounter" key of the message data; with no dialog the
		// update is dropped.
		int intCounter = message.getData().getInt("intCounter");
		if(activity.progressDialog!=null)
			activity.progressDialog.updateProgress(intCounter);
	    break;
	case FileManagerMsg.PROGRESS_MSG:
		String msg = message.getData().getString("msg");
		if(activity.progressDialog!=null)
			activity.progressDialog.addTmpMsg(msg);
	    break;	    
	case FileManagerMsg.DEL_MSG_OK:
		activity.showMsg(activity.getString(2131099749), ShowMsg.MSG_ALERT_LEVEL);
		activity.DelProgressDlg();
	    break;
	case FileManagerMsg.DEL_MSG_ERR:
		activity.showMsg(activity.getString(2131099750), ShowMsg.MSG_ALERT_LEVEL);
		activity.DelProgressDlg();
		break;	    
	}
	
	// progress and message updates do not reload the file list
	if(message.what != FileManagerMsg.PROGRESS_UPDATE&&message.what != FileManagerMsg.PROGRESS_MSG)
		activity.getFileDir();
	super.handleMessage(message);
    }
}
