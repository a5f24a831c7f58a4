/*
 * Mutable holder pairing an ApkFile with two index fields and an add or remove event code.
 */
package com.teltator.filemanager.app.apk;

public class ApkEvents {

	public  static final int EVENT_ADD = 0;
	public  static final int EVENT_REMOVE = 1;
	
	public  ApkFile af = null;
	public  int appindex = 0;
	public  int apkindex = 0;
	public  int event    = EVENT_ADD;
}
