/*
 * Adapts IProgressCallback for archive extraction on the preview screen. Text, progress, failure
 * and completion each become one message to the activity's handler, with text under "msg" and
 * progress under "intCounter". The work counts as running while the activity's isIfRun flag is
 * true.
 */
package com.teltator.filemanager;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.ZipMsg;

final class ZipPreviewProgressCallback implements IProgressCallback {
	final ZipPreviewActivity activity;

	ZipPreviewProgressCallback(ZipPreviewActivity a) {
		activity = a;
	}

	@Override
	public final boolean isRun() {
		return activity.isIfRun();

	}

	@Override
	public final void sendMsg(String msg) {
		final Bundle bundle = new Bundle();
		final Message msg1 = new Message();

		bundle.putString("msg", msg);
		msg1.what = ZipMsg.PROGRESS_MSG;
		msg1.setData(bundle);
		activity.myMessageHandler.sendMessage(msg1);

	}

	@Override
	public final void sendProgress(int progress) {
		final Bundle bundle = new Bundle();
		bundle.putInt("intCounter", progress);
		Message msg1 = new Message();
		msg1.what = ZipMsg.PROGRESS_UPDATE;
		msg1.setData(bundle);
		activity.myMessageHandler.sendMessage(msg1);

	}

	@Override
	public final void sendErr() {
		final Message msg1 = new Message();
		// Failure and success are both reported as decode results, never as load results.
		msg1.what = ZipMsg.DECODE_MSG_ERR;
		activity.myMessageHandler.sendMessage(msg1);

	}

	@Override
	public final void sendOk() {
		final Message msg1 = new Message();
		msg1.what = ZipMsg.DECODE_MSG_OK;
		activity.myMessageHandler.sendMessage(msg1);


	}

	@Override
	public final String getString(int res) {
		return activity.getString(res);
	}
}
