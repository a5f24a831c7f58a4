/*
 * Click handler that backs up an installed app as an .apk in a BackupApp folder under the SD
 * directory. It builds a name from the package name that no existing file uses and passes it to
 * FileOpen.backupApp. On success it wraps the new file in an ApkFile, fills in its parsed info and
 * adds it to the activity's list at the row's app index. Either way it shows an alert prefixed
 * with the app name.
 */
package com.teltator.filemanager.adapter;

import android.view.View;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkDeal;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.AppInfo;
import com.teltator.filemanager.app.apk.AppListItem;
import com.teltator.filemanager.file.FileOpen;
import com.teltator.util.SDUtil;
import com.teltator.util.ShowMsg;

import java.io.File;

final class BackupAppListener implements android.view.View.OnClickListener {
	final AppAdapter adapter;
	private final AppInfo info;
	private final AppListItem item;

	BackupAppListener(AppAdapter adapter,AppInfo appinfo,AppListItem listitem)
	{
		this.adapter=adapter;
		this.info=appinfo;
		this.item=listitem;
	}

	public final void onClick(View view)
	{
		String sdPath=SDUtil.getSdDirectory();
		// The folder path ends in a slash, so file names are appended straight to it.
		sdPath+= "/BackupApp/";
		String pkgname=info.getIa().pi.packageName;
		String filename=pkgname;
		int index=1;
		// find a file name that is not used yet in the backup folder
		while(new File(sdPath+filename+".apk").exists())
		{
			// The counter is appended to the package name, not to the last try. With com.a.apk and
			// com.a1.apk present, the names tried are com.a, com.a1, then com.a2.
			filename=pkgname+index;
			index++;
		}
		// Only a successful backup updates the list. The ApkFile path must match the name just
		// chosen, so it is rebuilt from the same parts.
		if (FileOpen.backupApp(pkgname, filename, sdPath, this.adapter.activity)) {
			String filestr=sdPath+filename+".apk";
			ApkFile af=new ApkFile();
			File f=new File(filestr);
			af.setFile(f);
			af.setAi(ApkDeal.getApkFileInfo(f, this.adapter.activity));
			this.adapter.activity.addApk(item.getAppIndex(), af);
			ShowMsg.showMsg(info.getName()+this.adapter.activity.getString(R.string.backup_app_sucess), ShowMsg.MSG_ALERT_LEVEL, this.adapter.activity);
			
		}
		else
		{
			ShowMsg.showMsg(info.getName()+this.adapter.activity.getString(R.string.backup_app_failed), ShowMsg.MSG_ALERT_LEVEL, this.adapter.activity);
		}

	}
}
