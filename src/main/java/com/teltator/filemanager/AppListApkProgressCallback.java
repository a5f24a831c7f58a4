/*
 * Connects the background apk scan to APPListActivity. Log lines, progress and failure each become
 * one message for the activity's handler. Completion takes the scan's list and replays the add and
 * remove events pending on the activity. It then stores the final count in shared preferences,
 * rebuilds the list and signals success. The scan counts as running only while the activity's
 * progress dialog reports that it is running.
 */
package com.teltator.filemanager;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.app.apk.ApkEvents;
import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.APPListMsg;

final class AppListApkProgressCallback implements IProgressCallback {
	final APPListActivity activity;

	AppListApkProgressCallback(APPListActivity appListActivity) {
		activity = appListActivity;
	}

	@Override
	public final boolean isRun() {
		// Returns the progress dialog's running flag, so this callback counts as running exactly
		// while that dialog does.
		return activity.progressDialog.isIfRun();

	}

	@Override
	public final void sendMsg(String msg) {
		Message msg1 = new Message();
		msg1.what = APPListMsg.FIND_MSG_LOG;
		Bundle bundle = new Bundle();
		// The key "msg" matches what AppListHandler reads for FIND_MSG_LOG.
		bundle.putString("msg", msg);
		msg1.setData(bundle);
		activity.myMessageHandler.sendMessage(msg1);

	}

	@Override
	public final void sendProgress(int progress) {
		Message msg1 = new Message();
		msg1.what = APPListMsg.PROGRESS_UPDATE;
		Bundle bundle = new Bundle();
		// The key "progress" matches what AppListHandler reads for PROGRESS_UPDATE.
		bundle.putInt("progress", progress);
		msg1.setData(bundle);
		activity.myMessageHandler.sendMessage(msg1);

	}

	@Override
	public final void sendErr() {
		Message msg = new Message();
		msg.what = APPListMsg.FIND_MSG_ERR;
		activity.myMessageHandler.sendMessage(msg);

	}

	@Override
	public final void sendOk() {
		// apkFiles is replaced with the scan's list first, so the replayed events and the stored
		// count below both come after this assignment.
		activity.apkFiles = activity.apkLoadTask.getList();
		if (activity.apkEvents != null && activity.apkEvents.size() > 0) {
			// apply every pending event, oldest first
			while (activity.apkEvents.size() > 0) {
				// Events with any code other than add or remove are dropped, since the switch has
				// no default.
				ApkEvents ae = (ApkEvents) activity.apkEvents.remove(0);
				switch (ae.event) {
					case ApkEvents.EVENT_ADD:
						activity.cacheApkFile(ae.af);
						break;
					case ApkEvents.EVENT_REMOVE:
						activity.removeApkFile(ae.af);
						break;
				}
			}
		}
        SharedPreferencesHelper helper=new SharedPreferencesHelper(activity);
        // Counted after the replay loop, from the list assigned above.
        helper.putValue("apk_file_count",activity.apkFiles.size());

		// Rebuilt on the main thread, which also runs onResume's rebuild, before what 0.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				activity.reloadAppList(false);
			}
		});
		Message msg = new Message();
		msg.what = APPListMsg.FIND_MSG_OK;
		activity.myMessageHandler.sendMessage(msg);
	}

	public final String getString(int res) {
		return activity.getString(res);
	}
}
