package com.teltator.filemanager.app.apk;

import android.content.Context;
import android.os.AsyncTask;

import com.teltator.filemanager.FileManagerActivity;
import com.teltator.filemanager.FindListActivity;
import com.teltator.filemanager.db.DBHelper;
import com.teltator.filemanager.i.ImageCallback;
import com.teltator.util.ZipLog;

import java.io.File;

/**
 * Loads APK info off the UI thread and passes it back for the row at index.
 */
public class GetAPKLogoTask extends AsyncTask{

	private Context context = null;
	private int index;
	private File file;
	private ImageCallback callback ;
	public GetAPKLogoTask(int index, ImageCallback callback,Context con)
	{
		this.index = index;
		this.callback = callback;
		context = con;
	}
	
	private ApkInfo loadApkInfo(File... files)
	{
		// Only the first file is used. The field is kept so onPostExecute can report which file it
		// was.
		file = files[0];
		if(file == null) return null;
		ZipLog.log("GetAPKLogoTask", "doInBackground() path is:"+file.getPath());
		ApkFile apkFile = null;
		DBHelper dbHelper = FileManagerActivity.db;
		// Falls back to the other screen's database when this one is absent (a closed one reopens). If both are
		// null, the synchronized block throws.
		if(dbHelper==null)
			dbHelper = FindListActivity.db;
		ApkInfo ai = null;
		synchronized(dbHelper)
		{
			try{
				ai = dbHelper.get(file);	
				if(ai == null)
				{
					 ai  = ApkDeal.getApkFileInfo(files[0], context);
					 if(ai!=null)
					 {
						 apkFile = new ApkFile();
						 apkFile.setAi(ai);
						 apkFile.setFile(file);	
						 // Caches newly parsed info so later lookups skip the parse.
						 dbHelper.insert(apkFile);
					 }
				}
				
			}catch (Exception e) {
					e.printStackTrace();
			}
		}
		return ai;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		// The raw task's execute hands the file over in an Object[], so the element is cast.
		return loadApkInfo((File) params[0]);
	}
	
	 @Override
	 protected void onPostExecute(Object result) {
		 ApkInfo ai = (ApkInfo ) result;
		 // Nothing is reported when the info could not be loaded.
		 if(ai!=null)
			   callback.imageLoaded(ai,file, index);
		 }    
}
