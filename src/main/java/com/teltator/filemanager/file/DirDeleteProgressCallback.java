/*
 * Bridges the background directory-delete worker to the UI: each report becomes an Android Message
 * posted to the activity's handler, tagged with a code so the handler can tell progress, plain
 * text, success and failure apart. It reaches the activity through the confirm listener and that
 * listener's directory listener, so the chain must stay intact while the worker runs.
 */
package com.teltator.filemanager.file;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.FileManagerMsg;

final class DirDeleteProgressCallback implements IProgressCallback{
	final DirDeleteConfirmListener deleteListener;

	DirDeleteProgressCallback(DirDeleteConfirmListener dirDeleteConfirmListener){
		deleteListener = dirDeleteConfirmListener;
	}

	@Override
	public boolean isRun() {
		// Returns the activity's own run flag, so each check by the worker sees the activity's
		// current state.
		return deleteListener.dirListener.activity.isRun();
	}
	
	@Override
	public void sendProgress(int iNum){
		
		Bundle bundle = new Bundle();
		// The count travels in a Bundle under the key intCounter, which the handler must read back
		// with the same key.
		bundle.putInt("intCounter", iNum);
		
		Message message = new Message();
		message.what = FileManagerMsg.PROGRESS_UPDATE;
		message.setData(bundle);
		deleteListener.dirListener.activity.myMessageHandler.sendMessage(message);
		
	}

	@Override
	public void sendErr() {
		Message message = new Message();
		// Failure and success use the delete-specific codes, unlike the other progress callbacks
		// in this package.
		message.what = FileManagerMsg.DEL_MSG_ERR;
		deleteListener.dirListener.activity.myMessageHandler.sendMessage(message);
	}

	@Override
	public void sendOk() {
		Message message = new Message();
		message.what = FileManagerMsg.DEL_MSG_OK;
		deleteListener.dirListener.activity.myMessageHandler.sendMessage(message);
	}

	@Override
	public String getString(int iSs) {
		return deleteListener.dirListener.activity.getString(iSs);
	}

	@Override
	public void sendMsg(String sMsg) {
		Bundle bundle = new Bundle();
		bundle.putString("msg", sMsg);

		Message message = new Message();
		message.what = FileManagerMsg.PROGRESS_MSG;
		message.setData(bundle);
		deleteListener.dirListener.activity.myMessageHandler.sendMessage(message);
		
	}
}
