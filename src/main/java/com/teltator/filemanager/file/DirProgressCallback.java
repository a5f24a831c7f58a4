/*
 * Forwards progress counts, text, success and failure from a background job started for a
 * directory to the activity's message handler as Android Messages. Success and failure use the
 * CODE_MSG codes; counts and text ride in Bundles under the keys intCounter and msg.
 */
package com.teltator.filemanager.file;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.FileManagerMsg;

final class DirProgressCallback implements IProgressCallback{
	
	final DirClickListener dirListener;

	DirProgressCallback(DirClickListener dirClickListener){
		dirListener = dirClickListener;
	}

	@Override
	public boolean isRun() {
		// Delegates to the activity, so the worker's keep-going check follows the activity's
		// state.
		return dirListener.activity.isRun();
	}
	
	@Override
	public void sendProgress(int iNum){
		
		Bundle bundle = new Bundle();
		bundle.putInt("intCounter", iNum);
		
		Message message = new Message();
		message.what = FileManagerMsg.PROGRESS_UPDATE;
		message.setData(bundle);
		// Handler.sendMessage queues the message for the handler's own thread, so this can be
		// called from the worker thread.
		dirListener.activity.myMessageHandler.sendMessage(message);
		
	}

	@Override
	public void sendErr() {
		Message message = new Message();
		message.what = FileManagerMsg.CODE_MSG_ERR;
		dirListener.activity.myMessageHandler.sendMessage(message);
	}

	@Override
	public void sendOk() {
		Message message = new Message();
		message.what = FileManagerMsg.CODE_MSG_OK;
		dirListener.activity.myMessageHandler.sendMessage(message);
	}

	@Override
	public String getString(int iSs) {
		return dirListener.activity.getString(iSs);
	}

	@Override
	public void sendMsg(String sMsg) {
		Bundle bundle = new Bundle();
		bundle.putString("msg", sMsg);
		
		Message message = new Message();
		message.what = FileManagerMsg.PROGRESS_MSG;
		message.setData(bundle);
		dirListener.activity.myMessageHandler.sendMessage(message);
		
	}
}
