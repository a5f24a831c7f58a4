/*
 * Shows the results of a file search under a root folder, as a list in portrait or a grid in
 * landscape. onCreate reads the root path and keyword from the intent extras, shows a progress
 * dialog and runs a FileSearch on a new thread, with this activity handed to it. The items and
 * paths lists feed a FindAdapter built for whichever view is visible, and a rotation swaps the
 * views and rebuilds that adapter. Opening a folder, or pressing back, passes the path to
 * FileManagerActivity and finishes this screen; a file is handed to FileOpen instead.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.teltator.filemanager.adapter.FindAdapter;
import com.teltator.filemanager.anim.AnimationListener;
import com.teltator.filemanager.db.DBHelper;
import com.teltator.filemanager.file.FileOpen;
import com.teltator.filemanager.find.FileSearch;
import com.teltator.util.ProgressDialog;
import com.teltator.util.ShowMsg;
import com.teltator.util.ZipLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FindListActivity extends Activity 
{

	ListView listView;
	GridView gridView;
	TextView infoText;
	FileSearch fileSearch;


	/**
	 * Created empty in onCreate; refreshAdapter does nothing while either is still null, and
	 * passes both to each new FindAdapter.
	 */
	List items = null;
	List paths = null;
	private String currentPath = "/";
	private boolean portrait = true;
	/**
	 * Static, opened in onCreate and closed in onDestroy.
	 */
	public static DBHelper  db = null;
	ProgressDialog progressDialog = null;
	/**
	 * One listener instance serves both the list and the grid.
	 */
	AdapterView.OnItemClickListener itemClickListener = new FindListItemClickListener(this);
	public Handler myMessageHandler = new FindListHandler(this);

	// 播放界面切换动画
	private void playSwitchAnimation()
	{
		// The view being shown plays showAnim and the hidden one plays hideAnim, so portrait
		// brings in the list and landscape the grid.
		Animation showAnim = AnimationUtils.loadAnimation(this,
				R.anim.add_sub_menu_showin);
		Animation hideAnim = AnimationUtils.loadAnimation(this,
				R.anim.add_sub_menu_showout);
		
		showAnim.setAnimationListener(new AnimationListener());
		hideAnim.setAnimationListener(new AnimationListener());
		if ( portrait )
		{
			listView.setVisibility(View.VISIBLE);
			listView.startAnimation(showAnim);

			gridView.setVisibility(View.GONE);
			gridView.startAnimation(hideAnim);
			
		}
		else
		{
			listView.setVisibility(View.GONE);
			listView.startAnimation(hideAnim);

			gridView.setVisibility(View.VISIBLE);
			gridView.startAnimation(showAnim);
			
		}
	}

	
	// 打开路径
	final void openPath(String strPath)
	{
		// A folder is shown in the file browser under the "showDir" extra and this screen
		// finishes; a file is opened, with a warning naming it when FileOpen reports failure.
		File file = new File(strPath);
		if (file.isDirectory()) // 判断是否为目录
		{
			Bundle bundle = new Bundle();
			bundle.putString("showDir", strPath);
			Intent intent = new Intent();
			intent.setClass(FindListActivity.this, FileManagerActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();

		} else if (!FileOpen.openFile(file, this)) // 打开文件
		{
			showMsg(getString(R.string.file_openfiled) + file.getName());
		}
	}
	// 根据保存数据刷新Adapter
	final void refreshAdapter()
	{
		// Nothing to show until onCreate has created both lists.
		if ( ( items == null ) || ( paths == null ) )
		{
			return;
		}
		
		// A new adapter is built on each call, but only for the view that is now visible; the
		// hidden view keeps its previous adapter.
		if ( portrait )
		{
			FindAdapter adapter
			  = new FindAdapter(this, items, paths, portrait , new FindListTagViewFinder(this));
			listView.setAdapter( adapter );
		}
		else
		{
			FindAdapter adapter
			  = new FindAdapter(this, items, paths, portrait , new FindListAltTagViewFinder(this));
			gridView.setAdapter( adapter );
		}
	}

	public void CreateProgressDialog(String msgTitle , String msgText )
	{
		// The current orientation is passed so the dialog starts with the right layout;
		// onConfigurationChanged forwards later changes.
		progressDialog = new ProgressDialog(msgTitle, msgText, false, this);
		progressDialog.CreateProgressDialog(getResources().getConfiguration().orientation);
	}

	public void DelProgressDlg( )
	{
		// Dropping the reference makes isIfRun return false and stops rotations from forwarding to
		// a closed dialog.
		if ( progressDialog != null )
		{
			progressDialog.DelProgressDlg();
			progressDialog = null;
		}
	}
	
	/**
	 * False whenever no progress dialog exists.
	 */
	public boolean isIfRun( )
	{
		if ( progressDialog != null )
		{
			return progressDialog.isIfRun();
		}
		
		return false;
	}

	// 屏幕横竖屏切换时调用
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Only landscape clears portrait; every other orientation value, including undefined,
		// counts as portrait.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) // 横屏
		{
			portrait = false;
			ZipLog.log("FindListActivity","onConfigurationChanged LANDSCAPE");
		} else // 竖屏
		{
			portrait = true;
			ZipLog.log("FindListActivity","onConfigurationChanged Other");
		}
		if ( progressDialog != null )
		{
			progressDialog.changeOrientation(newConfig.orientation);
		}
		// Visibility is switched first, then the newly visible view gets a fresh adapter.
		playSwitchAnimation(); // 播放动画
		refreshAdapter(); // 更新数据
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.findlist); // 加载布局文件
		infoText = (TextView) this.findViewById(R.id.text_foldDir);
		db=new DBHelper(this);
		db.openDatabase();
		listView = (ListView) this.findViewById(R.id.myfindlistView);
		gridView = (GridView) this.findViewById(R.id.myfindgridView);

		listView.setOnItemClickListener(itemClickListener);
		gridView.setOnItemClickListener(itemClickListener);
		
		// 初始化目录
		Bundle bundle = this.getIntent().getExtras();
		String fileStr = bundle.getString("strFile");
		String keyWord = bundle.getString("keyWord");

		// The search root becomes the path that the back key reopens.
		currentPath = fileStr;
		infoText.setText(fileStr);
		items = new ArrayList();
		paths = new ArrayList();
		
	
		// A missing root or keyword shows an error text instead, so no dialog is created and no
		// search starts.
		if ( fileStr == null )
			infoText.setText(this.getString(R.string.findfileparameterror));
		else
		{
			if ( keyWord == null )
				infoText.setText(this.getString(R.string.findfileparameterror1));
			else
			{
				File file = new File(fileStr);
				// The progress dialog is created before the search thread starts.
				fileSearch = new FileSearch(file, keyWord);
				fileSearch.setMyActivity(this);
				CreateProgressDialog(this.getString(R.string.progress_title_filesearch) ,this.getString( R.string.progress_msg_filesearch) );
				new Thread(fileSearch).start();
			}
		}
		// A search started in landscape shows the grid, as after a rotation.
		portrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
		playSwitchAnimation(); // 播放动画
	}

	@Override
	protected void onDestroy()
	{
		db.close();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A first back press opens currentPath, the search root, in the file browser; held-key
		// repeats are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))
		{
			openPath(currentPath);
		}
		return false;
	}
	@Override
	public void onPause()
	{
		super.onPause();
		// Umeng analytics pause and resume calls are kept paired with the activity lifecycle.
		MobclickAgent.onPause(this);


	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);

	}

	public void showMsg(String msg)
	{
		// Uses the warning level by default.
		this.showMsg(msg, ShowMsg.MSG_WARNING_LEVEL);
	}

	public void showMsg(String msg, int showMsgLevel)
	{
		ShowMsg.showMsg(msg, showMsgLevel, this);
	}

}
