/*
 * Turns messages from the archive load and extract work into UI changes on the preview screen. A
 * finished load shows the root node's listing if a root was built, and a failed load shows an open
 * error in the path text; both close the progress dialog. Extraction ends with the bar at 100, a
 * success or error line, and the dialog's button turned to exit. Progress and text messages update
 * the dialog when it exists, and each handled code writes a log line.
 */
package com.teltator.filemanager;

import android.os.Handler;
import android.os.Message;

import com.teltator.filemanager.message.ZipMsg;
import com.teltator.util.ZipLog;

final class ZipPreviewHandler extends Handler {
	final ZipPreviewActivity activity;

	ZipPreviewHandler(ZipPreviewActivity a) {
		activity = a;
	}

    @Override
	public final void handleMessage(Message msg) {
        switch (msg.what) {
            case ZipMsg.LOAD_MSG_OK:
                if (activity.rootNode != null) {
                    activity.getFileDir(activity.rootNode);
                }
                // The dialog is closed even when rootNode is null, so a load that built no root
                // still dismisses it.
                activity.progressDialog.DelProgressDlg();
                ZipLog.log("ZipPreviewActivity", "LOAD_MSG_OK");
                break;
                //load error
            case ZipMsg.LOAD_MSG_ERR:
                activity.pathText.setText(activity.getString(R.string.str_fiopenZip));
                activity.progressDialog.DelProgressDlg();
                ZipLog.log("ZipPreviewActivity", "LOAD_MSG_ERR");
                break;
                //decode ok
            case ZipMsg.DECODE_MSG_OK:
                activity.progressDialog.updateProgress(100);
                activity.progressDialog.addTmpMsg(activity.getString(R.string.str_decodeok));
                activity.progressDialog.changeProgressDlgBtnTOExit();
                ZipLog.log("ZipPreviewActivity", "DECODE_MSG_OK");
                break;
                //decode error
            case ZipMsg.DECODE_MSG_ERR:
                activity.progressDialog.updateProgress(100);
                activity.progressDialog.addTmpMsg(activity.getString(R.string.str_decodeerr));
                activity.progressDialog.changeProgressDlgBtnTOExit();
                ZipLog.log("ZipPreviewActivity", "DECODE_MSG_ERR");
                break;
                //update progress
            case ZipMsg.PROGRESS_UPDATE:
                // The key "intCounter" matches what ZipPreviewProgressCallback.sendProgress puts
                // in the bundle.
                int intCounter = msg.getData().getInt("intCounter");
                if (null != activity.progressDialog) {
                    activity.progressDialog.updateProgress(intCounter);
                }
                ZipLog.log("ZipPreviewActivity", "PROGRESS_UPDATE:" + intCounter);
                break;
            case ZipMsg.PROGRESS_MSG:
                // The key "msg" matches ZipPreviewProgressCallback.sendMsg.
                String strMsg = msg.getData().getString("msg");
                if (null != activity.progressDialog) {
                    activity.progressDialog.addTmpMsg(strMsg);
                }
                ZipLog.log("ZipPreviewActivity", "PROGRESS_MSG");
                break;
			default:
				break;
		}
		super.handleMessage(msg);
	}




}
