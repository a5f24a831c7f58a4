/*
 * Keeps a static cache of non-system installed packages and compares a parsed ApkInfo against a
 * package list by package name and version code. getInstall_apps fills the cache on first use, and
 * reLoadApps replaces it; the scan tasks call reLoadApps after loading. isInstalledApk takes the
 * list to search as a parameter instead of reading the cache itself.
 */
package com.teltator.filemanager.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.teltator.filemanager.app.apk.ApkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装列表操作
 *
 */
public class InstallApk {

	/**
	 * Return codes of isInstalledApk; INSTALLED_OLD_APK means the installed version code is lower
	 * than the archive's.
	 */
	public static final int UNINSTALLED_CUR_APK =0;
	public static final int INSTALLED_OLD_APK =1;
	public static final int INSTALLED_CUR_APK =2;
	
	
	private static List installedApps = null;
	
	/**
	 * loade All install packages
	 * @return
	 */
    private static List  loadInstalledPackages(Context context)
    {
        List appList = new ArrayList();
        PackageManager pm =  context.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        
        int size = list.size();
        for (int i = 0; i < size; i++) {
        	final PackageInfo temp = list.get(i);
            // Masking with FLAG_SYSTEM gives 0 for third-party packages, which are kept, and a
            // positive value for system packages, which are skipped.
            if ((temp.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {// 判断系统或者是第三方程序
            	appList.add(temp);
            }
        }
    	return appList;
    }
    
    /**
     * get all  install packages
     * @param context
     * @return
     */
    public static List getInstall_apps(Context context)
    {
    	// Once filled, the cache stays fixed until reLoadApps replaces it.
    	if(installedApps  == null)
    		 installedApps = loadInstalledPackages(context);
    	return installedApps;
    }
    
    
    /**
     * check the apk is installed.
     * @param installedApps
     * @param aii
     * @return
     */
    public static int isInstalledApk(List installedApps,ApkInfo aii)
    {
    	if(aii==null)return UNINSTALLED_CUR_APK;
    	if(aii.package_name==null||aii.version_code==0)return UNINSTALLED_CUR_APK;
    	if(installedApps == null||installedApps.size()==0) return UNINSTALLED_CUR_APK;
    	//Get install apk information
    	int sz= installedApps.size();//until to list size;
    	for(int i=0;i<sz;i++)
    	{
    		PackageInfo temp = (PackageInfo) installedApps.get(i);
    		String package_name = temp.packageName;
    		int    version_code = temp.versionCode;
    		// An installed entry with no name or version code is skipped.
    		if(package_name ==null||version_code==0)continue;
    		// On a package match, an equal version returns INSTALLED_CUR_APK and a lower installed
    		// version returns INSTALLED_OLD_APK; a higher one keeps looping. Example: installed 5
    		// against archive 7 gives INSTALLED_OLD_APK, installed 9 against 7 ends as
    		// UNINSTALLED_CUR_APK.
    		if(package_name.equals(aii.package_name))
    		{	
    			if(version_code == aii.version_code)
    				return INSTALLED_CUR_APK;
    			else if(version_code<aii.version_code)
    				return INSTALLED_OLD_APK;
    		}
    	}    	
    	
    			return UNINSTALLED_CUR_APK;
    }
    
    public static void reLoadApps(Context context)
    {
    	installedApps =  loadInstalledPackages(context);
    }
}
