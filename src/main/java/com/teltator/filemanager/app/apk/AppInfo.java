/*
 * Groups ApkFile entries under an app name and package, with an optional InstallApp link and an
 * open flag. The apk list is only created on the first addApk, so getApk() can return null while
 * getApkCount reports 0.
 */
package com.teltator.filemanager.app.apk;

import java.util.ArrayList;
import java.util.List;

public class AppInfo {

	
	private String name;
	private String packageName; 
	private List apks = null;
	private InstallApp installApp = null;
	private boolean open = false;
	
	public AppInfo(String name,String packageName)
	{
		this.name = name;
		this.packageName = packageName;
	}
	
	public void addApk(ApkFile apkf)
	{
		if(apks==null)
			apks = new ArrayList();
		apks.add(apkf);
	}
	
	public ApkFile getApk(int index)
	{
		// Only the upper bound is checked, so a negative index reaches List.get, which throws.
		if(index<getApkCount())
			return (ApkFile) apks.get(index);
		return null;
	}
	
	public List getApk() {
		return apks;
	}

	public int getApkCount()
	{
		return apks!=null?apks.size():0;
	}
	
	public InstallApp getIa() {
		return installApp;
	}

	public String getName() {
		return name;
	}

	public String getPackagename() {
		return packageName;
	}

	public boolean isOpen() {
		return open;
	}
	
	
	public boolean removeApk(int index)
	{
		if(index<getApkCount())
		{
			apks.remove(index);
			return true;
		}
		return  false;
	}

	public void setIa(InstallApp installApp) {
		this.installApp = installApp;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
	
	
	
}
