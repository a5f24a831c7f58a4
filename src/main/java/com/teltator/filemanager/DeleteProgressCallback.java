/*
 * Does the same relay as the compress callback, but reaches the activity through the confirm
 * listener that created it, reading owner.activity on every call. Text and count messages share
 * the compress codes and keys; only finish and failure get their own codes.
 */
package com.teltator.filemanager;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.FileManagerMsg;

final class DeleteProgressCallback implements IProgressCallback {
    /**
     * The listener whose activity receives every message; set once when the delete starts.
     */
    final DeleteConfirmListener owner;

    DeleteProgressCallback( DeleteConfirmListener confirmListener) {
        this.owner = confirmListener;
        return;
    }

    public final String getString(int id) {
        return this.owner.activity.getString(id);
    }

    public final boolean isRun() {
        return owner.activity.isRun();
    }

    public final void sendErr() {
        Message message = new Message();
        message.what = FileManagerMsg.DEL_MSG_ERR;
        // Error code 9 is separate from the compress error code 5, so the handler can tell a failed
        // delete from a failed compress.
        this.owner.activity.myMessageHandler.sendMessage(message);
    }

    /**
     * Text goes under "msg" with the shared progress-text code, so delete and compress text reach
     * the handler in the same form.
     */
    public final void sendMsg(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        Message message = new Message();
        message.what = FileManagerMsg.PROGRESS_MSG;
        message.setData(bundle);
        this.owner.activity.myMessageHandler.sendMessage(message);
    }

    /**
     * Code 8 marks a finished delete; compress uses 4 for the same event.
     */
    public final void sendOk() {
        Message message = new Message();
        message.what = FileManagerMsg.DEL_MSG_OK;
        this.owner.activity.myMessageHandler.sendMessage(message);
    }

    /**
     * The count goes under "intCounter" with the same code that compress uses.
     */
    public final void sendProgress(int intCounter) {
        Bundle bundle = new Bundle();
        bundle.putInt("intCounter", intCounter);
        Message message = new Message();
        message.what = FileManagerMsg.PROGRESS_UPDATE;
        message.setData(bundle);
        this.owner.activity.myMessageHandler.sendMessage(message);
    }
}
