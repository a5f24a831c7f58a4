/*
 * Orders app entries by name with String.compareTo, which is case-sensitive; a null entry compares
 * equal to anything.
 */
package com.teltator.filemanager.file.orderby;

import com.teltator.filemanager.app.apk.AppInfo;

import java.util.Comparator;

public class AppComparatorName implements Comparator<AppInfo>{

	@Override
	public int compare(AppInfo app1, AppInfo app2) {
		if(app1==null || app2==null){
			return 0;  
		}else{  
			return app1.getName().compareTo(app2.getName());  
		}}}
