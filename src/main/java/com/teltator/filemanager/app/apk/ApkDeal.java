/*
 * Reads an apk archive that is not installed. The platform's PackageParser class is loaded and
 * called through reflection to get the ApplicationInfo, then a new AssetManager pointed at the
 * archive backs a Resources object that resolves the label and icon ids. getApkFileInfo returns
 * name, package, version and a 50 by 50 icon bitmap, and takes the version details from
 * PackageManager.getPackageArchiveInfo; loadImageFromApk returns only icon and label. Both methods
 * catch every exception, log it and return null, so a null result covers missing files, parse
 * failures and methods the reflection cannot find.
 */
package com.teltator.filemanager.app.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.teltator.util.ZipLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApkDeal {
    /**     
     * 从apk中获取程序信息和图标
     * @param file apk文件
     */
    public static ApkInfo getApkFileInfo(File file,Context context)
    {
    	    String path =file.getPath();
            // A missing file returns null here without anything being logged.
            if(!file.exists()) return null;
    	    ApkInfo info = null;
            try { 
            	String PathPackageParser = "android.content.pm.PackageParser";   
                String PathAssetManager = "android.content.res.AssetManager";   
                
                //反射得到pkgParserCls对象并实例化,无参
                Class<?> pkgParserCls = Class.forName(PathPackageParser); 
                Class<?>[] typeArgs = new Class<?>[0];   
                // PackageParser is loaded by name because it is not in the public SDK; an empty
                // type array selects its no-argument constructor.
                Constructor pkgParserCt = pkgParserCls.getConstructor(typeArgs);   
                Object[] valueArgs = new Object[0];   
                // The parser is built once per call.
                Object pkgParser = pkgParserCt.newInstance(valueArgs);         
                //得到 pkgParser的"parsePackage"方法,有参数
                typeArgs = new Class<?>[2];   
                typeArgs[0] = File.class;   
                typeArgs[1] = Integer.TYPE;   
                // getDeclaredMethod needs the exact signature parsePackage(File, int); the 0
                // passed below is the flags argument.
                Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", typeArgs);   
                valueArgs = new Object[2];   
                valueArgs[0] = new File(path);   
                valueArgs[1] = 0;   
                Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, valueArgs);
                // An archive the parser rejects throws and ends in the catch, which gives null too.
                if(pkgParserPkg == null) return null;
                // 应用程序信息包, 这个公开的, 不过有些函数, 变量没公开   
                Field appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");   
                //值为null,退出
                if(appInfoFld.get(pkgParserPkg) == null) return null;   
                // The parsed package's applicationInfo carries icon and labelRes, which are
                // resource ids inside the archive rather than in this app, plus packageName.
                ApplicationInfo appInfo = (ApplicationInfo) appInfoFld.get(pkgParserPkg);   
                
                //  反射得到assetMagCls对象并实例,无参
                Class<?> assetMagCls = Class.forName(PathAssetManager);   
                // A separate AssetManager is needed because this app's own Resources cannot
                // resolve ids from another archive; addAssetPath below points it at the apk.
                Object assetMag = assetMagCls.newInstance();   
                //反射得到 assetMagCls的addAssetPath方法,有参数
                typeArgs = new Class<?>[1];   
                typeArgs[0] = String.class;   
                Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", typeArgs);   
                valueArgs = new Object[1];   
                valueArgs[0] = path;   
                assetMag_addAssetPathMtd.invoke(assetMag, valueArgs);   
                // 得到Resources对象并实例化，有参数   
                Resources res = context.getResources();   
                typeArgs = new Class<?>[3];   
                typeArgs[0] = assetMag.getClass();   
                typeArgs[1] = res.getDisplayMetrics().getClass();   
                typeArgs[2] = res.getConfiguration().getClass();   
                // The constructor is looked up by the runtime classes of the three values, and the
                // new Resources reuses this app's display metrics and configuration when it
                // resolves the icon and label.
                Constructor<?> resCt = Resources.class.getConstructor(typeArgs);   
                valueArgs = new Object[3];   
                valueArgs[0] = assetMag;   
                valueArgs[1] = res.getDisplayMetrics();   
                valueArgs[2] = res.getConfiguration();   
                res = (Resources) resCt.newInstance(valueArgs);
                if (appInfo != null) {   
                	info = new ApkInfo();
                    // An icon id of 0 means the archive declares none, and bm stays null.
                    if (appInfo.icon != 0)
                    {  
                    	Drawable icon = res.getDrawable(appInfo.icon);
                    	// Icons of any drawable kind are always drawn at 50 by 50 pixels.
                    	Bitmap bm = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    	icon.setBounds(0, 0, 50, 50);
                    	icon.draw(new Canvas(bm));
                    	info.bm =bm;
                    }
                    if (appInfo.labelRes != 0)
                    { 
                    	info.name = res.getText(appInfo.labelRes).toString();
                    	info.name = info.name.trim();
                    }else
                    { 
                    	 String name = file.getName();
                    	 // Without a label resource the file name minus its last extension is
                    	 // used, so Game.v2.apk gives Game.v2; a name with no dot makes substring
                    	 // throw, and the catch turns that into null.
                    	 info.name = name.substring(0,name.lastIndexOf(".")).trim();;
                    } 
                    info.package_name = appInfo.packageName.trim();
                	// If it returns null, version stays
                	// null and version_code stays 0, which InstallApk treats as not installed.
                	PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                    // versionName falls back to an empty string while versionCode is copied as is.
                    if(pi != null){
                    info.version    = pi.versionName != null ? pi.versionName.trim() : "";
                    info.version_code = pi.versionCode;
                    }  
                }   
                ((AssetManager) assetMag).close();
            	}catch(Exception e)
        		{
        			ZipLog.log("getApkFileInfo","err message:"+e.getMessage());
        			// Any exception discards a partly filled info, so callers get either a
        			// complete result or null.
        			info = null;
        		}
            	return info;
    }
    
    /**
     * Returns an ApkInfo holding only the icon bitmap and the label, and only when the archive
     * declares an icon; package and version fields stay unset. It needs the PackageParser(String)
     * constructor and the four-argument parsePackage(File, String, DisplayMetrics, int); if the
     * runtime class lacks them the lookup throws and null is returned.
     */
    public static ApkInfo loadImageFromApk(File file,Context context) 
    { 
            //apk文件路径 
            String path =  file.getPath();
            try { 
            	
            	String PathPackageParser = "android.content.pm.PackageParser";   
                String PathAssetManager = "android.content.res.AssetManager";   
                
                //反射得到pkgParserCls对象并实例化,有参数
                Class<?> pkgParserCls = Class.forName(PathPackageParser); 
                Class<?>[] typeArgs = new Class<?>[1];   
                typeArgs[0] = String.class;   
                Constructor pkgParserCt = pkgParserCls.getConstructor(typeArgs);   
                Object[] valueArgs = new Object[1];   
                valueArgs[0] = path;   
                Object pkgParser = pkgParserCt.newInstance(valueArgs);         
                //得到 pkgParser的"parsePackage"方法,有参数
                DisplayMetrics metrics = new DisplayMetrics();   
                // Default metrics are used only for the parser call; the Resources built below use
                // this app's own metrics.
                metrics.setToDefaults();   
                typeArgs = new Class<?>[4];   
                typeArgs[0] = File.class;   
                typeArgs[1] = String.class;   
                typeArgs[2] = DisplayMetrics.class;   
                typeArgs[3] = Integer.TYPE;   
                Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod("parsePackage", typeArgs);   
                valueArgs = new Object[4];   
                valueArgs[0] = file;   
                valueArgs[1] = path;   
                valueArgs[2] = metrics;   
                valueArgs[3] = 0;   
                Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser, valueArgs);   
    
                // 应用程序信息包, 这个公开的, 不过有些函数, 变量没公开   
                Field appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");   
                // There is no null check here, so a null parse result makes this access throw and
                // the method ends in the catch.
                ApplicationInfo info = (ApplicationInfo) appInfoFld.get(pkgParserPkg);   
                
                //  反射得到assetMagCls对象并实例,无参
                Class<?> assetMagCls = Class.forName(PathAssetManager);
                Constructor assetMagCt = assetMagCls.getConstructor(new Class[0]);
                Object assetMag = assetMagCt.newInstance(new Object[0]);   
    
                //反射得到 assetMagCls的addAssetPath方法,有参数
                typeArgs = new Class<?>[1];   
                typeArgs[0] = String.class;   
                Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", typeArgs);   
                valueArgs = new Object[1];   
                valueArgs[0] = path;   
                assetMag_addAssetPathMtd.invoke(assetMag, valueArgs);   
    
                // 得到Resources对象并实例化，有参数   
                Resources res = context.getResources();   
                typeArgs = new Class<?>[3];   
                typeArgs[0] = assetMag.getClass();   
                typeArgs[1] = res.getDisplayMetrics().getClass();   
                typeArgs[2] = res.getConfiguration().getClass();   
                Constructor<?> resCt = Resources.class.getConstructor(typeArgs);   
                valueArgs = new Object[3];   
                valueArgs[0] = assetMag;   
                valueArgs[1] = res.getDisplayMetrics();   
                valueArgs[2] = res.getConfiguration();   
                res = (Resources) resCt.newInstance(valueArgs);   
                    
                    CharSequence label = null;   
                    if (info.labelRes != 0)
                    {   
                        label = res.getText(info.labelRes);
                     }
                   
                    ZipLog.log("ANDROID_LAB", "label=" + label);
                    // With no icon id the method returns null even when a label was found.
                    if (info.icon != 0)
                    {  
                    	ApkInfo ai  = new ApkInfo();
                    	Drawable icon = res.getDrawable(info.icon);
                    	Bitmap bm = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
                    	icon.setBounds(0, 0, 50, 50);
                    	icon.draw(new Canvas(bm));
                    	ai.bm =bm;
                    	// A missing label gives an empty name rather than null.
                    	if (label == null) {
                    		ai.name = "";
                    	}  
                    	else {
                    		ai.name = label.toString();
                    	}  
                    	((AssetManager) assetMag).close();
                    	return ai;
                    }   
                    ((AssetManager) assetMag).close();
            } catch (Exception e) {   
            	ZipLog.log("loadImageFromApk","err message:"+e.getMessage());
            }
            return null;
    }     

}
