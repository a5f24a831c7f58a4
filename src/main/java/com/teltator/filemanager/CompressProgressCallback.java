/*
 * Relays a compress worker's progress to the activity as handler messages: each send method builds
 * a new Message with its own code, and any text or count rides in a Bundle. The worker also asks
 * it for strings and for whether the activity still runs, so the worker needs nothing else from
 * the activity.
 */
package com.teltator.filemanager;

import android.os.Bundle;
import android.os.Message;

import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.filemanager.message.FileManagerMsg;

/**
 * Forwards compress progress to the activity's handler. Codes are 6 for progress, 7 for text, 4 for
 * done and 5 for error.
 */
final class CompressProgressCallback implements IProgressCallback {
    final FileManagerActivity activity;

    CompressProgressCallback(FileManagerActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    /**
     * Lets the worker turn a resource id into text through the activity.
     */
    public final String getString(int id) {
        return this.activity.getString(id);
    }

    /**
     * The compress worker checks this to stop when the activity is no longer running.
     */
    public final boolean isRun() {
        return this.activity.isRun();
    }

    public final void sendErr() {
        Message message = new Message();
        message.what = FileManagerMsg.CODE_MSG_ERR;
        this.activity.myMessageHandler.sendMessage(message);
    }

    /**
     * The text travels under the bundle key "msg"; whatever reads the message must use the same
     * key.
     */
    public final void sendMsg(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        Message message = new Message();
        message.what = FileManagerMsg.PROGRESS_MSG;
        message.setData(bundle);
        this.activity.myMessageHandler.sendMessage(message);
    }

    public final void sendOk() {
        Message message = new Message();
        message.what = FileManagerMsg.CODE_MSG_OK;
        this.activity.myMessageHandler.sendMessage(message);
    }

    /**
     * The count travels under the key "intCounter", the same key the delete callback uses.
     */
    public final void sendProgress(int intCounter) {
        Bundle bundle = new Bundle();
        bundle.putInt("intCounter", intCounter);
        Message message = new Message();
        message.what = FileManagerMsg.PROGRESS_UPDATE;
        message.setData(bundle);
        this.activity.myMessageHandler.sendMessage(message);
    }
}
