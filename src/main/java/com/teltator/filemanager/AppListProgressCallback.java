package com.teltator.filemanager;

import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.APPListMsg;

/**
 * Progress for the database load: messages and progress are only logged, never shown, and the load
 * is never asked to stop.
 */
final class AppListProgressCallback implements IProgressCallback {

	public boolean isRun() {
		return true;
	}

	public void sendMsg(String msg) {
		APPListActivity.log("load db:" + msg);
	}

	public void sendProgress(int progress) {
		APPListActivity.log("load db:" + progress);
	}

	public void sendErr() {
		// what 5 reports the failure to the activity handler.
		Message msg = new Message();
		msg.what = APPListMsg.LOAD_MSG_ERR;
		activity.myMessageHandler.sendMessage(msg);
	}

	public void sendOk() {
		// apkFiles is assigned before reloadAppList so the list is built from the loaded data; the
		// list is rebuilt on the main thread, which also runs onResume's rebuild, and what 4 follows
		// afterwards.
		activity.apkFiles = activity.dbLoadThread.getAf();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.reloadAppList(false);
			}
		});
		Message msg = new Message();
		msg.what = APPListMsg.LOAD_MSG_OK;
		activity.myMessageHandler.sendMessage(msg);
	}

	public String getString(int id) {
		return activity.getString(id);
	}

	AppListProgressCallback(APPListActivity a) {
		activity = a;
	}

	final APPListActivity activity;
}
