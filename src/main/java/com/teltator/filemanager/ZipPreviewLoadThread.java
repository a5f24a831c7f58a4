/*
 * Background thread that builds the archive tree for activity.filename, choosing the zip or rar
 * loader by extension. It stores the tree and its root node on the activity and posts LOAD_MSG_OK.
 * Any exception is logged and posted as LOAD_MSG_ERR instead.
 */
package com.teltator.filemanager;

import android.os.Message;

import com.teltator.filemanager.message.ZipMsg;
import com.teltator.util.ZipLog;

final class ZipPreviewLoadThread extends Thread {
	final ZipPreviewActivity activity;

	ZipPreviewLoadThread(ZipPreviewActivity a) {
		activity = a;
	}

	public final void run() {
		try {
			String tail = activity.filename.substring(activity.filename.lastIndexOf(".") + 1, activity.filename.length()).toLowerCase();
			//入口节点
			if (tail.equals("zip")) {
		        activity.tree = activity.getZipTree(activity.filename);
            } else if (tail.equals("rar")) {
				//加载rar 文件头
                activity.tree = activity.getRarTree(activity.filename);

            }
            // When neither extension matches, tree is not set above, so this reads whatever tree
            // already held.
            activity.rootNode = activity.tree.getTree();
			Message msg = new Message();
			msg.what = ZipMsg.LOAD_MSG_OK;
			activity.myMessageHandler.sendMessage(msg);
		} catch (Exception ex) {
            ZipLog.log("ZipPreviewActivity", "onCreate", ex.getMessage());
            Message msg = new Message();
            msg.what = ZipMsg.LOAD_MSG_ERR;
            activity.myMessageHandler.sendMessage(msg);
        }
    }
}
