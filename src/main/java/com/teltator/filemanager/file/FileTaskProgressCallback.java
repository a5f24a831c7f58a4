/*
 * Forwards progress counts, text, success and failure from a background file task to the
 * activity's message handler as Android Messages. Success and failure use the same CODE_MSG codes
 * as the directory callback, while counts and text ride in Bundles under the keys intCounter and
 * msg.
 */
package com.teltator.filemanager.file;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.FileManagerMsg;

final class FileTaskProgressCallback implements IProgressCallback{
	
	final FileClickListener fileListener;

	FileTaskProgressCallback(FileClickListener fileClickListener){
		fileListener = fileClickListener;
	}

	@Override
	public boolean isRun() {
		// Delegates to the activity, so the worker's keep-going check follows the activity's
		// state.
		return fileListener.activity.isRun();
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
		fileListener.activity.myMessageHandler.sendMessage(message);
		
	}

	@Override
	public void sendErr() {
		Message message = new Message();
		message.what = FileManagerMsg.CODE_MSG_ERR;
		fileListener.activity.myMessageHandler.sendMessage(message);
	}

	@Override
	public void sendOk() {
		Message message = new Message();
		message.what = FileManagerMsg.CODE_MSG_OK;
		fileListener.activity.myMessageHandler.sendMessage(message);
	}

	@Override
	public String getString(int iSs) {
		return fileListener.activity.getString(iSs);
	}

	@Override
	public void sendMsg(String sMsg) {
		Bundle bundle = new Bundle();
		bundle.putString("msg", sMsg);
		
		Message message = new Message();
		message.what = FileManagerMsg.PROGRESS_MSG;
		message.setData(bundle);
		fileListener.activity.myMessageHandler.sendMessage(message);
		
	}

}
