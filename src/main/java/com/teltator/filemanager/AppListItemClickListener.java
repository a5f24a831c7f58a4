/*
 * Handles taps on the app list. The tapped row gives an AppListItem, and its app index selects the
 * AppInfo in activity.appInfos. A title row toggles that app's open state and rebuilds the list,
 * an install row shows the package's details, and an apk row opens the folder that holds the apk
 * file. Nothing happens until both the adapter and the app list exist.
 */
package com.teltator.filemanager;

import android.view.View;
import android.widget.AdapterView;

import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.AppInfo;
import com.teltator.filemanager.app.apk.AppListItem;
import com.teltator.filemanager.file.FileOpen;

final class AppListItemClickListener implements AdapterView.OnItemClickListener {
    final APPListActivity activity;

    AppListItemClickListener(APPListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
    	if(activity.appAdapter==null||activity.appInfos==null)
    		return;
    	
        activity.currentPosition = position;
        AppListItem aai;
        AppInfo ai;
        aai = (AppListItem)activity.appAdapter.getItem(position);
        ai = (AppInfo)activity.appInfos.get(aai.getAppIndex());
        switch(aai.getShowType()) {
            case AppListItem.TYPE_TITLE: 
        	ai.setOpen(!ai.isOpen());
        	activity.appInfos.set(aai.getAppIndex(), ai);
        	// Rebuilding from the first visible position keeps the list's scroll place after the
        	// toggle.
        	activity.refreshAppList(activity.appListView.getFirstVisiblePosition());
		    break;
            case AppListItem.TYPE_INSTALL: 
		    FileOpen.showDetails(ai.getPackagename(),activity);
		    break;
            case AppListItem.TYPE_APK:
    		ApkFile apk = ai.getApk(aai.getApkIndex());
                activity.openDirectory(apk.getFile().getParent());
                break;
		default:
		    break;
        }
    }
}
