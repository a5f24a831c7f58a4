/*
 * Describes one list row: a title, installed or apk type plus an app index, with an apk index that
 * is kept only for TYPE_APK rows.
 */
package com.teltator.filemanager.app.apk;

public class AppListItem {

	public final static int TYPE_TITLE = 0;
	public final static int TYPE_INSTALL = 1;
	public final static int TYPE_APK = 2;
	private int showType = TYPE_TITLE;
	private int appIndex = 0;
	private int apkIndex = 0;
	
	public AppListItem(int type,int appindex)
	{
		showType = type;
		appIndex = appindex;
	}
	
	public int getApkIndex() {
		return apkIndex;
	}

	public int getAppIndex() {
		return appIndex;
	}

	public int getShowType() {
		return showType;
	}

	/**
	 * For other row types the call is ignored and the apk index stays 0.
	 */
	public void setApkIndex(int apkIndex) {
		if(showType == TYPE_APK)
		this.apkIndex = apkIndex;
	}
	
	
}
