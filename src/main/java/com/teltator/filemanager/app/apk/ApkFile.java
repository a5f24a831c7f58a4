/*
 * Mutable pair linking an archive file on disk to its parsed ApkInfo; both fields start null.
 */
package com.teltator.filemanager.app.apk;

import java.io.File;

public class ApkFile {

	private File file;
	private ApkInfo apkInfo;
	
	public ApkInfo getAi()
	{
		return apkInfo;
	}
	
	public File getFile() {
		return file;
	}

	

	public void setAi(ApkInfo apkInfo) {
		this.apkInfo = apkInfo;
	}

	public void setFile(File file) {
		this.file = file;
	}

	
}
