/*
 * Public fields filled by ApkDeal; version_code 0 makes InstallApk treat the archive as not
 * installed.
 */
package com.teltator.filemanager.app.apk;

import android.graphics.Bitmap;

public class ApkInfo {

	public String name;
	public String package_name;
	public String version;
	public int version_code;
	public Bitmap bm;
	
}
