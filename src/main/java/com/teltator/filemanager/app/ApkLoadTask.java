/*
 * Walks a directory tree and turns each non-directory entry whose name ends in .apk into an
 * ApkFile with its parsed ApkInfo, reusing DBHelper rows when present and inserting new ones
 * otherwise. run drives the walk: it announces the start, sizes progress from a saved file count,
 * calls searchFiles, then hands the found list to DBHelper.retainAll and refreshes InstallApk's
 * installed-package cache. Every message and progress step goes through the IProgressCallback, so
 * setCallback must be called before run. The state field is static, so it is shared by all
 * instances and read through getState.
 */
package com.teltator.filemanager.app;

import android.content.Context;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkDeal;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.db.DBHelper;
import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.util.FileUtils;
import com.teltator.util.ZipLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkLoadTask  implements Runnable{

	public static final int STATE_READY = 0;
	public static final int STATE_RUNING = 1;	
	public static final int STATE_STOP = 2;
	
	/**
	 * run sets this to STATE_RUNING on entry, STATE_READY after a completed walk and STATE_STOP
	 * when the walk or anything else fails.
	 */
	private static int state = STATE_STOP;
	
	private static String apkExtension = ".apk";
    private  List apkFiles = new ArrayList();
	private File searchRoot = null ;
	/**
	 * Progress denominator: the count saved under sd_file_count by an earlier run, or a fresh
	 * FileUtils count when none has been saved yet.
	 */
	private long fileCount = 0;
	/**
	 * Held as a double so the percentage below is computed in floating point, not integer
	 * division.
	 */
	private double processedCount = 0.0;
	private double progressPercent=0.0;
	private double lastProgress = 0.0;
	private SharedPreferencesHelper prefsHelper;
	/**
	 * Counts every non-directory entry visited, apk or not; run saves it as the next sd_file_count
	 * and setCallback resets it to 0.
	 */
	private long scannedCount = 0;
	private IProgressCallback callback = null;
	private Context context = null;
	private DBHelper dbHelper;
	
	public ApkLoadTask(Context context,File searchRoot) {
		this.searchRoot = searchRoot;
		this.context = context;		
		prefsHelper = new SharedPreferencesHelper(context);
		dbHelper = DBHelper.getDB(context);
	}
	
   /**
    * Recursively searches a folder for files with the given extension and collects the APKs found.
    * 
    * @param dir The file or folder to start from.
    * @param extension The file extension we are looking for, e.g. ".apk"
    * @return True if recursion should continue, false if the file or extension is null.
    */
   private boolean searchFiles(File dir,String extension) {

		   boolean isExtension=false;
		   if(dir==null||extension==null){return false;}
		   if(dir.isDirectory()&&dir.canRead())
		   {
			   File[] files = dir.listFiles();
			   if(files!=null)
			   {
				   for(File file : files) {
					   // A false from any child ends the whole walk at once and propagates back up
					   // to run.
					   if (!searchFiles(file,extension)) {
						   return false;
					   }
				   }
			   }
			
		   }else
		   {
			   isExtension =dir.getName().toLowerCase().trim().endsWith(extension.toLowerCase().trim());
			   
			   if (isExtension){ 
					ApkFile apk = new ApkFile();
					apk.setFile(dir);
					// A cached row skips parsing; an archive that parses to null is neither listed
					// nor stored, so it is parsed again on every scan.
					ApkInfo info = dbHelper.get(dir);
					if(info==null)
					{
						info = ApkDeal.getApkFileInfo(apk.getFile(),context);
						if(info!=null)
						{
							apk.setAi(info);
							apkFiles.add(apk);
							dbHelper.insert(apk);
						}
					}else
					{
						apk.setAi(info);
						apkFiles.add(apk);
					}		
			   
					if(dir!=null)
						callback.sendMsg(dir.getName());
					}
			   
			   scannedCount+=1;
			   processedCount+=1;
		       // With fileCount 200, the third file gives 1.5 percent, which rint rounds to 2; a
		       // progress callback fires only when the rounded value changes.
		       progressPercent = (processedCount / fileCount) * 100.0;
			   int nowProgress = (int) Math.rint(progressPercent);
			   if (nowProgress!=lastProgress) {
				   callback.sendProgress(nowProgress);
				   lastProgress = nowProgress;
			   }
	     } 

      return true;	   
   }
	
	
	/**
	 * Returns the task state: STATE_READY, STATE_RUNING or STATE_STOP.
	 */
	public static int getState()
	{
		return state;
	}
	
	public List getList()
	{
		return apkFiles;
	}
	
	
	@Override
	public void run() {
		try
		{
		    state = STATE_RUNING;	 
			callback.sendMsg(context.getString(R.string.title_loadapk));
		    fileCount =   prefsHelper.getLong("sd_file_count", 0L);
	   
	    	if (fileCount==0L) {
		      fileCount = FileUtils.getFileCount(searchRoot);
	    	}

			String root = searchRoot.getPath();
			// A walk from the filesystem root is not attempted; the callback just gets an error.
			if(root.length()==1&&root.equals("/"))
			{				
				callback.sendErr();
			}else
			{
				long temp=System.currentTimeMillis();
				if (searchFiles(searchRoot,apkExtension)) {		    
					dbHelper.retainAll(apkFiles);	 			
					InstallApk.reLoadApps(context);
					state = STATE_READY;
					callback.sendOk();
				}else
				{
					ZipLog.log("err","Search() return false!");
					state=STATE_STOP;
					callback.sendErr();
				}
			
				ZipLog.log("loopLoadApk", "time is:"+(System.currentTimeMillis()-temp));
			}

			// Reached after both the success and the error branch, so the next run measures
			// progress against this run's count; an exception skips the save.
			prefsHelper.putValue("sd_file_count", scannedCount);
		}catch(Exception e)
		{
			ZipLog.log("ApkLoadTask","load err:"+e.getMessage());
			e.printStackTrace();
			state=STATE_STOP;
			callback.sendErr();
		}
		
	}
	
	/**
	 * Returns this so the call can be chained onto the constructor before the task is run.
	 */
	public ApkLoadTask setCallback(IProgressCallback callback) {
	    this.callback = callback; 
	    this.scannedCount = 0;
	    return this;
	}   
}
