/*
 * Static helpers that hand files and packages to the system: copy an installed app's package file
 * into a folder, open a file in another app, start the uninstaller, and open an app's settings
 * page. Each returns a boolean, where true means the copy finished or the activity was started.
 * Most failures are caught and turned into false.
 */
package com.teltator.filemanager.file;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.util.FileUtils;
import com.teltator.util.MimeType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileOpen {
	
	/**
	 * Copies the package's sourceDir file to path + customName + ".apk". The path is joined as it
	 * is, so it needs its trailing separator: /sdcard/backup/ with Notes gives
	 * /sdcard/backup/Notes.apk.
	 */
	public static boolean backupApp(String app_name,String customName,String path,Activity act)
    {
        FileInputStream oInput = null;
        FileOutputStream oOutput = null;//FileOutputStream类用来输出诸如图片流那样的原始字节流
        boolean retoreufc = false;
        // Size of the copy buffer: 256 KB.
        int maxSize=256*1024;
 
        try
        {
            String source_path=act.getPackageManager().getApplicationInfo(app_name, 0).sourceDir;
            File source = new File(source_path);//源文件
             
            File f=new File(path);
            // mkdir creates only the last path element, not missing parents.
            if(!f.exists())
            f.mkdir();
            if(FileUtils.canRead(f))
            {
            	path=path+customName+".apk";
            	File target = new File(path);//目的文件
            	target.createNewFile();
                oInput = new FileInputStream(source);
                oOutput = new FileOutputStream(target); 
                byte[] buf=new byte[maxSize];
 
             
                int read=0;
                // read returns -1 at end of stream, which ends the loop.
                while ((read = oInput.read(buf)) > 0) 
                {
                   oOutput.write(buf, 0, read);
                }
                oInput.close();
                oOutput.flush();
                oOutput.close();
              
                retoreufc=true;
            }
            // False here means FileUtils.canRead rejected the folder.
            return retoreufc;
        }
        catch(IOException ex)
        {
        	ex.printStackTrace();
            retoreufc =false;
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        finally
        {
            // Closes what a failed copy left open; closing a closed stream does nothing.
            try
            {
                if (oInput != null) oInput.close();
                if (oOutput != null) oOutput.close();
            }
            catch (IOException ex) {}
        }
        return retoreufc;
    }
	
	
	public static boolean openFile(File file, Activity activity) {
		//分不同类型 处理 


		try {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(android.content.Intent.ACTION_VIEW);
			String type = MimeType.getMIMEType(file);
			intent.setDataAndType(Uri.fromFile(file), type);
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			try {
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(android.content.Intent.ACTION_VIEW);
				Uri data = Uri.fromFile(file);
				String type = "*/*";
				intent.setDataAndType(data, type);
				activity.startActivity(intent);
				return true;
			} catch (Exception e1) {
				return false;
			}
		}
	}

	/**
	 * 启动android自带的卸载器卸载某个应用程序
	 * 
	 * @param apkinfo
	 *            要卸载的应用信息
	 */
	public static boolean removeApk(ApkInfo apkinfo, Activity activity) {
		// True means only that the system uninstall screen was started, not that the app was
		// removed.
		try {
			if (apkinfo == null)
				return false;
			if (apkinfo.package_name == null)
				return false;
			Uri packageURI = Uri.parse("package:"
					+ apkinfo.package_name);
			Intent uninstall = new Intent(
					Intent.ACTION_DELETE, packageURI);
			activity.startActivity(uninstall);
			return true;
		} catch (Exception e) {
			return false;
		}

	}
	
	/**
	 * API 9 and later open the app details settings page by package URI. Older releases start the
	 * settings InstalledAppDetails component, passing the name under the extra key pkg on API 8
	 * and under com.android.settings.ApplicationPkgName before that.
	 */
	public static boolean showDetails(String pkg_name, Activity activity) {
		Intent intent = new Intent();
		int sdkVersion = Build.VERSION.SDK_INT;
		try {
			if (sdkVersion >= 9) {
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.setData(Uri.fromParts("package", pkg_name, null));
			} else {
				String pkg = "com.android.settings.ApplicationPkgName";
				if (sdkVersion == android.os.Build.VERSION_CODES.FROYO)
					pkg = "pkg";
				intent.setAction(Intent.ACTION_VIEW);
				intent.setClassName("com.android.settings",
						"com.android.settings.InstalledAppDetails");
				intent.putExtra(pkg, pkg_name);
			}
			activity.startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
