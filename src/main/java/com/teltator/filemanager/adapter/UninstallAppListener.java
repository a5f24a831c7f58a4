/*
 * Click handler that uninstalls an installed app by passing its package name to FileOpen.removeApk
 * with the adapter's activity.
 */
package com.teltator.filemanager.adapter;

import android.view.View;

import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.app.apk.AppInfo;
import com.teltator.filemanager.file.FileOpen;

final class UninstallAppListener implements android.view.View.OnClickListener {

    UninstallAppListener(AppAdapter adapter, AppInfo appinfo)
    {
       this.adapter = adapter;
       info = appinfo;
    }

    public final void onClick(View view)
    {
    	// A fresh ApkInfo is used only to carry the package name; no other field is set here.
    	ApkInfo ai=new ApkInfo();
    	ai.package_name=this.info.getIa().pi.packageName;
    	FileOpen.removeApk(ai, this.adapter.activity);
    }
    final AppAdapter adapter;
    private final AppInfo info;
}
