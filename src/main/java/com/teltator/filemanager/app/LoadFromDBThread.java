/*
 * Reads every stored ApkFile from the shared APPListActivity database while holding its lock,
 * drops entries whose file no longer exists on disk, and reports through the callback. After
 * reporting it reloads InstallApk's installed-package cache. getAf returns the filtered list, and
 * setCallback must be called before run.
 */
package com.teltator.filemanager.app;

import android.content.Context;

import com.teltator.filemanager.APPListActivity;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.util.ZipLog;

import java.util.List;

public class LoadFromDBThread implements Runnable{

	private List apks = null;
	private IProgressCallback callback = null;
	private Context context;
	
	 public LoadFromDBThread(Context context)
	 {
		 this.context = context;
	 }
	 
	 public List getAf()
	 {
		 return apks;
	 } 
	 
	@Override
	public void run() {
		try{
			long temp = System.currentTimeMillis();
			synchronized(APPListActivity.db)
			{			
			 apks = APPListActivity.db.getAllApk();
				for(int i=0;i<apks.size();i++)
				{
					ApkFile apk = (ApkFile) apks.get(i);
					// Stepping i back after a removal keeps the element that shifts into slot i
					// from being skipped.
					if(!apk.getFile().exists())
					{
						apks.remove(i);
						i--;
					}
				}
					
			}
			if(apks!=null)
				callback.sendOk();
			else
				callback.sendErr();
			ZipLog.log("test database","time:"+(System.currentTimeMillis()-temp));
			InstallApk.reLoadApps(context);
		}
		catch(Exception e)
		{
			callback.sendErr();
		}
	}
	
	public LoadFromDBThread setCallback(IProgressCallback callback)
	{
		 this.callback = callback;
		 return this;
	}

}
