/*
 * Shows the contents of a zip or rar archive as a folder tree that can be browsed. initView
 * chooses a list or grid layout from the orientation and wires the four buttons, then either shows
 * the folder already loaded or reads the archive path from the intent and starts a load thread
 * behind a progress dialog. getRarTree and getZipTree add each entry to a Tree, check the dialog's
 * running flag between entries so loading can be cancelled, and post percentage updates to
 * myMessageHandler. getFileDir lists one node's children; back moves up a level and leaves for
 * FileManagerActivity from the root.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.teltator.filemanager.adapter.ZipAdapter;
import com.teltator.filemanager.decode.DecodeTask;
import com.teltator.filemanager.entry.Node;
import com.teltator.filemanager.entry.Tree;
import com.teltator.filemanager.message.ZipMsg;
import com.teltator.util.ProgressDialog;
import com.teltator.util.ZipLog;

import de.innosystec.unrar.Archive;
import de.innosystec.unrar.exception.RarException;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;

public class ZipPreviewActivity extends Activity{


	/**
	 * Static, so shared by every instance: the number of entries in the archive and the number
	 * added so far, used for the load percentage; each tree build resets them.
	 */
	private static double totalCount = 0.00;
	private static double doneCount = 0.00;
	
	private ListView listView;
	Node currentDir = null;
	/**
	 * Default path; initView replaces it with the path from the intent.
	 */
	String filename = "/sdcard/1.rar";
	Tree tree = null;

	private int layoutMode;//1 listview;2 gridview
	private GridView gridView;

	TextView pathText;
	private LinearLayout btnFirst;
	private LinearLayout btnSecond;
	private LinearLayout btnThird;
	private LinearLayout btnFourth;

	/**
	 * Children of currentDir shown by the current adapter, rebuilt on each getFileDir call.
	 */
	List fileList = null;
	Node rootNode = null;

	ProgressDialog progressDialog = null;
	/**
	 * Receives the PROGRESS_UPDATE messages posted by getRarTree and getZipTree.
	 */
	public Handler myMessageHandler = new ZipPreviewHandler(this);
	public int intCounter = 0;

	/**
	 * Last percentage sent, so a message is posted only when the rounded value changes; it is not
	 * reset between builds.
	 */
	private int lastProgress = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	

		// The title feature must be requested before initView calls setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		initView();

	}
	
	private void initView(){
		
		
		// Landscape uses the grid layout, mode 2; any other orientation uses the list, mode 1.
		// getFileDir binds to the view that matches this mode.
		if(getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE){
			layoutMode = 2;
			setContentView(R.layout.archive_main_grid);
			gridView = (GridView) this.findViewById(R.id.grid);
		}else{
			layoutMode = 1;
			setContentView(R.layout.archive_main_list);
			listView = (ListView) this.findViewById(R.id.list);
		}
		
		pathText = (TextView) this.findViewById(R.id.path);

		btnFirst = (LinearLayout) this.findViewById(R.id.firstbtn);
		btnSecond = (LinearLayout) this.findViewById(R.id.secondbtn);
		btnThird = (LinearLayout) this.findViewById(R.id.thirdbtn);
		btnFourth = (LinearLayout) this.findViewById(R.id.fourthbtn);
		btnFourth.setOnClickListener(new ZipPreviewExitClickListener(this));
		btnFirst.setOnClickListener(new ZipPreviewRootClickListener(this));
		btnSecond.setOnClickListener(new ZipPreviewParentClickListener(this));
		btnThird.setOnClickListener(new ZipPreviewExtractClickListener(this));
		
		// After a rotation the tree is already loaded, so the current folder is shown again
		// instead of reloading the archive; a load still running is left to finish and show it.
		if(tree!=null&&currentDir!=null){
			this.getFileDir(currentDir);	
		}else if(progressDialog == null || !progressDialog.isIfRun()){
			Intent intent = getIntent();
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				String url = intent.getDataString();
				Uri uri = Uri.parse(url);
				filename = uri.getPath();
			} else {
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					filename = bundle.getString("zipFile");
				} else {
					pathText.setText(this.getString(R.string.error));
					ZipLog.log("ZipPreviewActivity", "LOAD_MSG_ERR:" + filename);
				}
			}
			if (filename != null && !"".equals(filename.trim())) {
				ZipLog.log("ZipPreviewActivity", "File name is:" + filename);
				// The dialog is created before the thread starts, because isIfRun, which the tree
				// builders call, reads it and needs it to exist.
				this.CreateProgressDialog(this.getString(R.string.tmp_waiting_progress),
						this.getString(R.string.exe), false);
				/* start load */
	
				Thread load = new ZipPreviewLoadThread(this);
				load.start();
			} else {
				pathText.setText(this.getString(R.string.error));
				ZipLog.log("ZipPreviewActivity", "LOAD_MSG_ERR:" + filename);
			}	
		}
	}

	// Runs a DecodeTask on the archive file in the background, with a progress dialog.
	void decodeArchive() {
		// Nothing happens for an empty path or for a file that does not exist.
		if (filename != null && !"".equals(filename)) {
			File file = new File(filename);
			if (file.exists()) {
				this.CreateProgressDialog(this.getString(2131099649), this.getString(2131099716), true);
				ZipPreviewProgressCallback callback = new ZipPreviewProgressCallback(this);
				new Thread(new DecodeTask(file, callback)).start();
			}
		}
	}
	
	public void exitPreview(){
		// The archive's folder becomes the folder to show, e.g. "/sdcard/a/b.zip" gives
		// "/sdcard/a" under the "showDir" key.
		String path = filename.substring(0, filename.lastIndexOf("/"));
		progressDialog.DelProgressDlg();
		Bundle bundle = new Bundle();
		bundle.putString("showDir", path);
		Intent intent = new Intent();
		intent.setClass(ZipPreviewActivity.this, FileManagerActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		ZipPreviewActivity.this.finish();
	}

	/**
	 * One listener serves both the list and the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ZipPreviewItemClickListener(this);

	public void CreateProgressDialog(String title, String msg, boolean titled) {
		// Any old dialog is removed first, so the activity holds at most one.
		DelProgressDlg();
		this.progressDialog = new ProgressDialog(title, msg, titled, this);
		this.progressDialog.CreateProgressDialog(this.getResources().getConfiguration().orientation);
	}

	public void DelProgressDlg() {
		if (this.progressDialog != null) {
			this.progressDialog.DelProgressDlg();
			progressDialog = null;
		}
	}

	public boolean isIfRun() {
		// Reads the current dialog's flag, so a progress dialog must exist when this is called.
		return progressDialog.isIfRun();
	}

	/**
	 * Builds a Tree from a rar file's headers. Returns null if it cannot be opened or read, or is
	 * cancelled part way.
	 */
	public Tree getRarTree(String path) {
		Tree mtree = new Tree();
		Archive arch = null;
		try {
			arch = new Archive(new File(path));
			// The library reads a file that is not a rar without failing and leaves it without a
			// main header: that archive could not be opened either.
			if (arch.getMainHeader() == null) {
				arch.close();
				arch = null;
			}
		} catch (RarException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (arch == null) {
			return null;
		}
		// The header count sets the total for the percentage; the done count starts again at zero.
		totalCount = arch.getFileHeaders().size();
		doneCount = 0.00;
		if (arch != null) {
			try {
				FileHeader fh = arch.nextFileHeader();

				while (fh != null) {
					// A cancelled dialog ends the build with null; the finally block still closes
					// the archive.
					if (!isIfRun())
						return null;
					String name = fh.getFileNameString();
					byte[] array1= fh.getFileNameByteArray();
					// A zero byte in the raw name makes the wide-character name be used instead.
					for(int i=0; i < array1.length; i++){
						if(array1[i]==0x0){
							name=fh.getFileNameW();
							break;
						}
					}
					// Double and then single backslashes become the platform separator, so
					// "dir\a.txt" is added as "dir/a.txt" on Android.
					mtree.addPath(name.replace("\\\\",
							System.getProperty("file.separator", null)).replace(
							"\\", System.getProperty("file.separator", null)),
							fh.getDataSize(), fh.getMTime(), fh
									.isDirectory());
					// The count is raised before dividing, so with 8 entries the third gives
					// rint(37.5) = 38.
					intCounter =(int) Math.rint(((ZipPreviewActivity.doneCount+=1.00) / totalCount) * 100);
					if(intCounter!=lastProgress){
						ZipLog.log("ZipPreviewActivity","getRarTree", "progress:"+doneCount+"/"+totalCount);
						Message m = new Message();
						m.what = ZipMsg.PROGRESS_UPDATE;
						m.getData().putInt("intCounter", intCounter);
						myMessageHandler.sendMessage(m);
						lastProgress = intCounter;
					}
					fh = arch.nextFileHeader();
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				return null;
			} finally {
				try {
					if (arch != null) {
						arch.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// The tree is built only after every path has been added.
		mtree.buildTree();
		return mtree;
	}

	/**
	 * Builds a Tree from a zip file, reading names as GBK. Returns null if cancelled or unreadable.
	 */
	public Tree getZipTree(String filePath){
		Tree mtree = new Tree();
		try {
			ZipFile zipFile = null;

			// zipFile is left null on any OS name other than windows or linux; the exception that
			// follows is caught and null is returned, which the load thread reports as an open error.
			if (System.getProperty("os.name").toLowerCase().indexOf("windows") >= 0) {
				// Entry names are decoded as GBK.
				zipFile = new ZipFile(filePath, "GBK");
			} else if (System.getProperty("os.name").toLowerCase().indexOf("linux") >= 0) {
				zipFile = new ZipFile(filePath, "GBK");
			}
			// A first pass counts the entries, since the enumeration gives no size; the second
			// pass adds them.
			ZipPreviewActivity.totalCount = 0.00;
			for (Enumeration entries = zipFile.getEntries(); entries
					.hasMoreElements(); ) {
				entries.nextElement();
				ZipPreviewActivity.totalCount+=1.00;
			}
			ZipPreviewActivity.doneCount = 0.00;
			for (Enumeration entries = zipFile.getEntries(); entries
					.hasMoreElements(); ) {
				// Cancelling closes the zip file before returning null.
				if (!isIfRun()) {
					zipFile.close();
					return null;
				}
				ZipEntry entry = (ZipEntry) entries.nextElement();
				mtree.addPath(entry.getName(), entry.getSize(), new Date(entry
						.getTime()), entry.isDirectory());

				intCounter =(int) Math.rint(((ZipPreviewActivity.doneCount+=1.00) / totalCount) * 100);
				if(intCounter!=lastProgress){
					ZipLog.log("ZipPreviewActivity","getZipTree", "progress:"+doneCount+"/"+totalCount);
					Message m = new Message();
					m.what = ZipMsg.PROGRESS_UPDATE;
					m.getData().putInt("intCounter", intCounter);
					myMessageHandler.sendMessage(m);
					lastProgress = intCounter;
				}
			}
			zipFile.close(); 
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		mtree.buildTree();
		return mtree;
	}

	

	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			ZipLog.log("ZipPreviewActivity", "onConfigurationChanged LANDSCAPE");
		} else {
			ZipLog.log("ZipPreviewActivity", "onConfigurationChanged Other");
		}
		// The open dialog is turned to the new orientation before initView rebuilds the layout.
		if (progressDialog != null) {
			progressDialog.changeOrientation(newConfig.orientation);
		}
		
		// initView inflates the layout for the new orientation and rebinds the buttons and
		// content.
		initView();
	}


	@Override
	protected void onDestroy() {
		ZipLog.log("ZipPreviewActivity", "onDestroy()");
		super.onDestroy();
	}



	public void getFileDir(Node fi) {

		currentDir = fi;

		// The path line shows the archive's file name and the node's name, e.g. "/sdcard/b.zip"
		// and node "docs" give "b.zip/docs".
		String fn = filename.substring(filename.lastIndexOf("/") + 1, filename
				.length());
		pathText.setText(fn + "/" + currentDir.getName());

		this.fileList = new ArrayList();
		List list = currentDir.getChildren();
		for (Iterator i = list.iterator(); i.hasNext();) {
			fileList.add((Node)i.next());
		}
		// A new adapter is built for every folder shown.
		ZipAdapter adapter = new ZipAdapter(this,fileList);

		if(layoutMode == 2){
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this.itemClickListener);	
		}else{
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this.itemClickListener);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press is handled, and key repeats are ignored; at a node with no
		// father the preview exits, otherwise the parent folder is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if(this.currentDir!=null){
				if(this.currentDir.getFather()==null){
					exitPreview();
				}else{
					getFileDir(currentDir.getFather());
				}
			}
		}
		return false;
	}
	
    public void onPause() 
	{ 
		super.onPause();
		// Pause and resume are reported to the analytics agent.
		MobclickAgent.onPause(this);
    } 
	public void onResume() 
	{ 
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
