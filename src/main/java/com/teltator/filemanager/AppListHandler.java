package com.teltator.filemanager;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.teltator.filemanager.message.APPListMsg;
import com.teltator.util.SDUtil;

/**
 * UI side of the apk load: 0 done, 1 error, 2 progress, 3 text, 4 database loaded or 5 its load
 * failed, either followed by a new scan of the SD card.
 */
final class AppListHandler extends Handler {
	final APPListActivity activity;

	AppListHandler(APPListActivity appListActivity) {
		activity = appListActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int fVisiblePosition = 0;
		switch (msg.what) {
			case APPListMsg.FIND_MSG_OK:
				if (activity.progressDialog != null && activity.progressDialog.isIfRun()) {
					activity.progressDialog
							.addTmpMsg(activity.getString(R.string.str_load_apk_successful));
					activity.progressDialog.changeProgressDlgBtnTOExit();

				}
                // The scroll position is kept only when the loading bar was showing; otherwise the
                // list is refreshed from 0.
                if (activity.loadingBar.getVisibility() == View.VISIBLE) {
                    activity.loadingBar.setVisibility(View.GONE);
                    fVisiblePosition = activity.appListView
                            .getFirstVisiblePosition();
                }
				activity.refreshAppList(fVisiblePosition);
				break;
			case APPListMsg.FIND_MSG_ERR:
				if (activity.progressDialog != null) {
					activity.progressDialog
							.addTmpMsg(activity.getString(R.string.str_load_apk_error));

					activity.progressDialog.changeProgressDlgBtnTOExit();
				}
				break;
			case APPListMsg.PROGRESS_UPDATE:
				if (activity.progressDialog != null) {
					int progress = msg.getData().getInt("progress");
					activity.progressDialog.updateProgress(progress);
				}
				break;
			case APPListMsg.FIND_MSG_LOG:
				if (activity.progressDialog != null) {
					String strmsg = msg.getData().getString("msg");
					activity.progressDialog.addTmpMsg(strmsg);
				}
				break;
			case APPListMsg.LOAD_MSG_ERR:
			case APPListMsg.LOAD_MSG_OK:
				// The list is shown from the database first (if it loaded), then a directory scan
				// updates it.
				activity.refreshAppList(0);
                activity.scanApkDirectory(SDUtil.getSdDirectory());
				break;
		}
	}
}
