/*
 * Lets the user browse device folders and act on files, showing the current folder as either a
 * list or a grid with folders placed before files. getFileDir is the central reload: it lists
 * currentDir, sorts by sortOrder, rebuilds the adapter, carries multi-select state over, and
 * scrolls to the position the shared DirList remembers. Navigation methods change currentDir; some
 * then call getFileDir and others leave that to their caller. Delete, copy, cut and compress all
 * start from getSelectedFiles, which maps adapter positions onto files, so files and the adapter
 * must be built from the same list. onCreate must run first to bind views, open the database and
 * register the SD-card receiver; onDestroy closes and unregisters them.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.teltator.control.FilePath;
import com.teltator.control.SwitchButton;
import com.teltator.filemanager.adapter.FileManagerAdapter;
import com.teltator.filemanager.anim.AnimationListener;
import com.teltator.filemanager.db.DBHelper;
import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.decode.CodeTask;
import com.teltator.filemanager.file.AlertDialogExt;
import com.teltator.filemanager.file.Clipbrd;
import com.teltator.filemanager.file.DirClickListener;
import com.teltator.filemanager.file.DirList;
import com.teltator.filemanager.file.FileClickListener;
import com.teltator.filemanager.file.orderby.ArrayComparatorDate;
import com.teltator.filemanager.file.orderby.ArrayComparatorName;
import com.teltator.filemanager.file.orderby.ArrayComparatorSize;
import com.teltator.filemanager.file.orderby.ArrayComparatorType;
import com.teltator.filemanager.i.IViewGetTag;
import com.teltator.filemanager.receiver.SDBroadcastReceiver;
import com.teltator.util.CustomDialog;
import com.teltator.util.FileUtils;
import com.teltator.util.ProgressDialog;
import com.teltator.util.SDUtil;
import com.teltator.util.ShowMsg;
import com.teltator.util.ZipLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileManagerActivity extends Activity {

	/**
	 * Values for sortOrder, read by getFileDir; any other value falls back to name order there.
	 */
	public static final int ORDER_BY_NAME = 0;
	public static final int ORDER_BY_DATE = 1;
	public static final int ORDER_BY_SIZE = 2;
	public static final int ORDER_BY_TYPE = 3;

	/**
	 * Entries of the shown folder in display order, folders first; position i here matches adapter
	 * position i, which getSelectedFiles and the selection carry-over in getFileDir rely on.
	 */
	List files = null;

	/**
	 * 定义根目录
	 */
	String rootDir = "/";
	/**
	 * 定义当前目录
	 */
	String currentDir = SDUtil.getSdDirectory();
	/**
	 * 定义当前模式。为true时表示当前是以列表模式显示，为false时表示以图标模式显示
	 */
	boolean isListMode = true;
	// 是否多选模式
	boolean isMultiMode = false;
	/** 需要用到的各个组件 **/
	ListView listView;
	GridView gridView;
	EditText folderNameText;
	EditText inputText;
	AlertDialogExt optionDialog;
	AlertDialogExt longClickDialog;
	RadioButton radioButton;
	/**
	 * Shown or hidden, with a slide animation, by switchMultiMode.
	 */
	private LinearLayout multiSelectBar;
	
	private LinearLayout homeButton;
	LinearLayout multiSelectButton;
	private LinearLayout upButton;
	private LinearLayout refreshButton;
	private LinearLayout menuButton;
	private LinearLayout rootButton;
	private LinearLayout newFolderButton;
	private LinearLayout sdCardButton;
	private LinearLayout sortButton;
	private LinearLayout pathPanelBar;
	/**
	 * Visibility is flipped by togglePathPanel; while it is visible, Back closes it before doing
	 * anything else.
	 */
	private RelativeLayout pathPanel;
	
	private TextView pathText;
	private SwitchButton viewSwitch;
	private FilePath pathBar;
	/**
	 * Shown by pasteAs after a copy or cut and hidden by its confirm or cancel listeners.
	 */
	RelativeLayout pastePanel;
	/**
	 * 初始化适配器
	 */
	FileManagerAdapter adapter = null;

	/**
	 * 弹出菜单
	 */
	PopupWindow menuPopup = null;
	/**
	 * 初始化ProgressDialog
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Static, so the instance whose onCreate ran last replaces it; it is opened in onCreate and
	 * closed in onDestroy.
	 */
	public static DBHelper db = null;
	/**
	 * Static, so remembered scroll positions per folder are shared by every instance in the
	 * process; getFileDir asks it where to scroll.
	 */
	private static DirList dirList = new DirList();
	/**
	 * Holds the files from copySelected or cutSelected until the paste panel's confirm listener
	 * uses them.
	 */
	public Clipbrd clipbrd = new Clipbrd(this);
	/** 排序方式 **/
	int sortOrder = ORDER_BY_NAME;

	/**
	 * Non-null only while registered: unregisterSdReceiver clears it, so exitActivity followed by
	 * onDestroy unregisters once.
	 */
	private SDBroadcastReceiver sdReceiver = null; // 监听SD卡
	private IntentFilter sdFilter = null;

	/**
	 * getFileDir hands the list provider or the grid provider to the adapter, according to
	 * isListMode.
	 */
	IViewGetTag listTagProvider = new FileManagerTagViewFinder(this);
	IViewGetTag gridTagProvider = new ViewTagFinder(this);

	private AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(
			this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new FileLongClickListener(
			this);
	/**
	 * Public so that other classes can post messages to be handled for this activity.
	 */
	public Handler myMessageHandler = new FileManagerHandler(this);

	// 长按目录时显示的菜单
	static void showDirMenu(FileManagerActivity activity, File file) {
		// The dialog is kept in longClickDialog so onConfigurationChanged can reshow it and
		// closeLongClickAlertDialog can close it.
		DirClickListener listener = new DirClickListener(file, activity);
		activity.longClickDialog = new AlertDialogExt(activity,
				activity.getString(2131099680), Arrays.asList(activity
						.getResources().getStringArray(2131165185)), listener);
		// The current orientation is passed so the dialog can lay itself out for it.
		activity.longClickDialog.show(activity.getResources()
				.getConfiguration().orientation);
	}

	// 切换多选模式
	final void switchMultiMode(boolean ifMult) {

		// Both animations are loaded on each call: entering shows the bar and plays the first,
		// leaving hides it and plays the second.
		Animation myAnimation1 = null;
		Animation myAnimation2 = null;
		myAnimation1 = AnimationUtils.loadAnimation(this, 2130968580);
		myAnimation2 = AnimationUtils.loadAnimation(this, 2130968581);
		myAnimation1.setAnimationListener(new AnimationListener());
		myAnimation2.setAnimationListener(new AnimationListener());

		if (ifMult) {
			multiSelectBar.setVisibility(View.VISIBLE);
			multiSelectBar.startAnimation(myAnimation1);
		} else {
			multiSelectBar.setVisibility(View.GONE);
			multiSelectBar.startAnimation(myAnimation2);
		}

		// The check boxes of rows on screen are reset. getChildAt(i) counts from the first visible
		// row, so that row's position is added to reach the adapter position. Rows are reset only
		// when leaving multi mode.
		if (isListMode) {
			for (int i = 0; i < listView.getChildCount(); i++) {
				View v = listView.getChildAt(i);
				if (v != null) {
					LinearLayout checkBox = (LinearLayout) v
							.findViewById(R.id.file_manager_box);
					if (checkBox != null) {
						if (!ifMult) {
							checkBox.setBackgroundResource(R.drawable.checkbox);
							adapter.setSelect(listView.getFirstVisiblePosition() + i, false);
						}
					} else
						ZipLog.log("mult", "null checkbox" + i);
				} else
					ZipLog.log("mult", "null view" + i);
			}
		} else {
			for (int i = 0; i < gridView.getChildCount(); i++) {
				View v = gridView.getChildAt(i);
				if (v != null) {
					LinearLayout checkBox = (LinearLayout) v
							.findViewById(R.id.file_manager_box);
					if (checkBox != null) {
						if (!ifMult) {
							checkBox.setBackgroundResource(R.drawable.checkbox);
							adapter.setSelect(gridView.getFirstVisiblePosition() + i, false);
						}
					} else
						ZipLog.log("mult", "null checkbox" + i);
				} else
					ZipLog.log("mult", "null view" + i);
			}
		}
		// Rows scrolled off screen are unselected too, so no hidden selection is kept.
		if (!ifMult) {
			for (int i = 0; i < adapter.getCount(); i++) {
				adapter.setSelect(i, false);
			}
		}
		// Set only after selections are cleared, so the adapter draws later rows in the new mode
		// with no selections left over from the old one.
		adapter.ifMult = ifMult;
	}

	// listView/gridView切换方式
	final void switchViewMode() {

		// Makes the view matching isListMode visible and hides the other, each with its own slide
		// animation.
		Animation myAnimation1 = null;
		Animation myAnimation2 = null;
		myAnimation1 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_right);
		myAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_right);
		myAnimation1.setAnimationListener(new AnimationListener());
		myAnimation2.setAnimationListener(new AnimationListener());

		if (isListMode) {
			listView.setVisibility(View.VISIBLE);
			listView.startAnimation(myAnimation1);
			gridView.setVisibility(View.GONE);
			gridView.startAnimation(myAnimation2);
		} else {
			listView.setVisibility(View.GONE);
			listView.startAnimation(myAnimation2);
			gridView.setVisibility(View.VISIBLE);
			gridView.startAnimation(myAnimation1);
		}

		// Reload after the switch, so getFileDir reads the scroll position from, and attaches a
		// new adapter to, the view now in use.
		getFileDir();
	}

	// 长按文件时显示的菜单
	static void showFileMenu(FileManagerActivity activity, File file) {
		// Unlike showDirMenu, which reads a resource array, the entries come from the same
		// listener that handles the clicks.
		FileClickListener listener = new FileClickListener(file, activity);
		activity.longClickDialog = new AlertDialogExt(activity,
				activity.getString(2131099682),
				Arrays.asList(listener.getMenu()), listener);
		activity.longClickDialog.show(activity.getResources()
				.getConfiguration().orientation);
	}

	/**
	 * Opens the path panel if it is hidden and closes it otherwise; the path bar is first synced
	 * to currentDir so it opens on the folder being shown.
	 */
	final void togglePathPanel() {
		Animation myAnimation1 = null;
		Animation myAnimation2 = null;
		myAnimation1 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom);
		myAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom);
		myAnimation1.setAnimationListener(new AnimationListener());
		myAnimation2.setAnimationListener(new AnimationListener());

		if (!pathBar.getPath().equals(this.currentDir)) {
			pathBar.setPath(this.currentDir);
		}

		if(pathPanel.getVisibility()==View.GONE){
			pathPanel.setVisibility(View.VISIBLE);
			pathPanel.startAnimation(myAnimation1);
		}
		else{
			pathPanel.setVisibility(View.GONE);
			pathPanel.startAnimation(myAnimation2);
		}
		
	}

	/**
	 * Walks every adapter position, not just the rows on screen, and a null state counts as
	 * unselected. Example: files [A/, B/, c.txt] with positions 0 and 2 selected gives [A/,
	 * c.txt]. The result is empty when nothing is selected, which copy, cut and delete check.
	 */
	final ArrayList getSelectedFiles() {
		ArrayList mySelect = new ArrayList();
		for (int i = 0; i < adapter.getCount(); i++) {
			Boolean state = adapter.getSelect(i);
			if (state != null && state)
				mySelect.add((File) files.get(i));
		}
		return mySelect;
	}

	/**
	 * A new PopupWindow is built on each call and kept in menuPopup; each of the four entries gets
	 * its own listener that receives this activity.
	 */
	final void showPopupMenu() {
		LayoutInflater layoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = layoutInflater.inflate(R.layout.pop_file_manager_menu,
				null);
		menuPopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		// 设置允许在menu外点击消失
		menuPopup.setOutsideTouchable(true);
		// 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
		menuPopup.setFocusable(true);
		LinearLayout searchAction = (LinearLayout) popupView
				.findViewById(R.id.file_manager_menu_paste);
		LinearLayout serverControlAction = (LinearLayout) popupView
				.findViewById(R.id.file_manager_menu_cut);
		LinearLayout appListAction = (LinearLayout) popupView
				.findViewById(R.id.file_manager_menu_rename);
		LinearLayout noticeAction = (LinearLayout) popupView
				.findViewById(R.id.file_manager_menu_add);
		searchAction.setOnClickListener(new SearchActionListener(this));
		serverControlAction.setOnClickListener(new ServerControlActionListener(this));
		appListAction.setOnClickListener(new AppListActionListener(this));
		noticeAction.setOnClickListener(new NoticeActionListener(this));
		// 以底部按钮的位置为基准
		int[] location = new int[2];
		View locView = findViewById(R.id.file_manager_delete);
		locView.getLocationOnScreen(location);
		Rect rect = new Rect();

		Window window = this.getWindow();// this 是Activity
		window.getDecorView().getWindowVisibleDisplayFrame(rect);

		// The top of the window's visible frame is taken as the status bar height.
		int statusBarHeight = rect.top;

		int height = locView.getHeight();
		int x = location[0];
		// Places the popup one button-height above the anchor button: with the button at screen y
		// 1200, height 100 and status bar 50, y is 1200 - 100 - 50 = 1050.
		int y = location[1] - height - statusBarHeight;
		menuPopup.showAtLocation(locView, Gravity.NO_GRAVITY, x, y);
	}

	final void unregisterSdReceiver() {
		if (sdReceiver != null) {
			this.unregisterReceiver(sdReceiver);
			sdReceiver = null;
		}
	}

	/**
	 * Unregisters before finishing, so the receiver is released even before onDestroy runs.
	 */
	final void exitActivity() {
		unregisterSdReceiver();
		this.finish();
	}

	/**
	 * The new screen is started and this one finished, so Back from it does not come back to this
	 * screen.
	 */
	static void openServerControl(FileManagerActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, ServerControlActivity.class);
		activity.startActivity(intent);
		activity.exitActivity();
	}

	static void openAppList(FileManagerActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, APPListActivity.class);
		activity.startActivity(intent);
		activity.exitActivity();
	}

	// 删除选中的文件前先确认
	static void deleteSelected(FileManagerActivity activity) {
		ArrayList selected = activity.getSelectedFiles();
		if (selected.size() > 0) {
			new CustomDialog.Builder(activity)
					.setTitle(activity.getString(2131099711))
					.setMessage(activity.getString(2131099710))
					.setPositiveButton(activity.getString(2131099712),
							new DeleteConfirmListener(activity, selected))
					.setNegativeButton(activity.getString(2131099713),
							new NoOpDialogListener(activity)).create().show();
		}
	}

	/**
	 * The selection goes to the clipboard, and pasteAs then opens the panel where the destination
	 * is chosen.
	 */
	static void copySelected(FileManagerActivity activity) {
		ArrayList selected = activity.getSelectedFiles();
		if (selected.size() > 0) {
			activity.clipbrd.copy(selected);
			activity.pasteAs();
		}
	}

	static void cutSelected(FileManagerActivity activity) {
		ArrayList selected = activity.getSelectedFiles();
		if (selected.size() > 0) {
			activity.clipbrd.cut(selected);
			activity.pasteAs();
		}
	}

	// 在后台线程中处理选中的文件
	static void compressSelected(FileManagerActivity activity) {
		// The progress dialog is created on the UI thread first; the task then runs on a new
		// thread with the selection, the callback and currentDir as read at this moment.
		ArrayList selected = activity.getSelectedFiles();
		activity.CreateProgressDialog(activity.getString(2131099649),
				activity.getString(2131099715), true);
		CompressProgressCallback callback = new CompressProgressCallback(activity);
		new Thread(new CodeTask(selected, callback, activity.currentDir))
				.start();
	}

	static void showInputDialog(FileManagerActivity activity) {
		View view = LayoutInflater.from(activity).inflate(2130903052, null);
		// Stored on the activity, which is the only thing the confirm listener is given.
		activity.inputText = (EditText) view.findViewById(2131296330);
		FindDialogListener confirmListener = new FindDialogListener(activity);
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setContentView(view);
		builder.setTitle(2131099648);
		builder.setPositiveButton(activity.getString(2131099651),
				confirmListener);
		builder.setNegativeButton(activity.getString(2131099652),
				new CancelDialogListener(activity));
		builder.create().show();
	}

	static void showNewFileDialog(FileManagerActivity activity) {
		View view = LayoutInflater.from(activity).inflate(2130903060, null);
		// Both inputs are stored on the activity, which is the only thing the confirm listener is
		// given.
		activity.radioButton = (RadioButton) view.findViewById(2131296349);
		activity.folderNameText = (EditText) view.findViewById(2131296347);
		CreateFileDialogListener confirmListener = new CreateFileDialogListener(
				activity);
		CustomDialog.Builder builder = new CustomDialog.Builder(activity);
		builder.setContentView(view);
		builder.setTitle(2131099648);
		builder.setPositiveButton(activity.getString(2131099651),
				confirmListener);
		builder.setNegativeButton(activity.getString(2131099652),
				new CloseDialogListener(activity));
		builder.create().show();
	}

	static void showOptionDialog(FileManagerActivity activity) {
		String[] options = activity.getResources().getStringArray(2131165184);
		// Kept in optionDialog so onConfigurationChanged can reshow it; the chosen entry is
		// handled by SortOrderClickListener.
		activity.optionDialog = new AlertDialogExt(activity,
				activity.getString(2131099655), Arrays.asList(options),
				new SortOrderClickListener(activity));
		activity.optionDialog.show(activity.getResources().getConfiguration().orientation);
	}

	/**
	 * 先删除旧的ProgressDialog，再创建新的
	 */
	public void CreateProgressDialog(String title, String info,
			boolean ifCancel) {
		// Removing the old dialog first keeps at most one progress dialog, and that one is what
		// isRun reports on.
		DelProgressDlg();

		progressDialog = new ProgressDialog(title, info, ifCancel, this);
		int configration = getResources().getConfiguration().orientation;
		progressDialog.CreateProgressDialog(configration);
	}

	/*
	 * 删除 ProgressDialog
	 */
	public void DelProgressDlg() {
		if (progressDialog != null) {
			progressDialog.DelProgressDlg();
			progressDialog = null;
		}
	}

	protected final void showNotice() {
		String msg = this.getString(R.string.notice);
		showMsg(msg);
	}

	/**
	 * 显示消息
	 * 
	 * @param msg
	 */
	public void showMsg(String msg) {
		// Uses the warning level by default.
		this.showMsg(msg, ShowMsg.MSG_WARNING_LEVEL);
	}

	/**
	 * 显示消息
	 * 
	 * @param msg
	 */
	public void showMsg(String msg, int showMsgLevel) {
		ShowMsg.showMsg(msg, showMsgLevel, this);
	}

	public void closeLongClickAlertDialog() {
		// longClickDialog starts as null, so a long-press menu must have been shown before this is
		// called.
		longClickDialog.close();
	}

	/**
	 * 获取文件列表的方法。
	 */

	public void getFileDir() {
		this.pathText.setText(currentDir);

		// The first visible position of the current view is read before its adapter is replaced,
		// and dirList uses it together with the folder and mode to work out the position to scroll
		// back to.
		int visibleItem = 0;
		if (isListMode) {
			visibleItem = listView.getFirstVisiblePosition();
		} else {
			visibleItem = gridView.getFirstVisiblePosition();
		}

		int iDirLocation = dirList.getLocation(currentDir, visibleItem,
				isListMode);
		ZipLog.log("FileManagerActivity", "getFileDir", "cDirLocation:"
				+ visibleItem + " iDirLocation:" + iDirLocation);
		files = new ArrayList();
		File[] myFiles = new File(currentDir).listFiles();
		// A folder that cannot be listed shows as empty.
		if (myFiles == null)
			myFiles = new File[0];

		// Arrays.asList is backed by myFiles, so sorting the list also sorts myFiles, and the
		// second loop below adds files in the same sorted order.
		List list = Arrays.asList(myFiles);
		switch (this.sortOrder) {
		case ORDER_BY_NAME:
			Collections.sort(list, new ArrayComparatorName());
			break;
		case ORDER_BY_DATE:
			Collections.sort(list, new ArrayComparatorDate());
			break;
		case ORDER_BY_SIZE:
			Collections.sort(list, new ArrayComparatorSize());
			break;
		case ORDER_BY_TYPE:
			Collections.sort(list, new ArrayComparatorType());
			break;
		default:
			Collections.sort(list, new ArrayComparatorName());
			break;
		}

		// Folders are added first, then files: [b.txt, a/, c/] sorted by name becomes a/, c/,
		// b.txt.
		for (File f : (List<File>) list) {
			if (f.isDirectory())
				files.add(f);
		}
		for (File f : myFiles) {
			if (!f.isDirectory())
				files.add(f);
		}

		// 有无必要？
		// 可以进一步完善为Position
		Map selectState = null;
		if (adapter != null) {
			// Each selected file keeps its selection at its new position, so files added or gone
			// meanwhile do not move the selection onto other files.
			selectState = new HashMap();
			for (int i = 0; i < adapter.getCount(); i++) {
				// files.contains relies on File.equals, which compares paths. Example: if foo.txt
				// was selected at position 3 and now sits at 2, the map gets {2: true}.
				if (adapter.getSelect(i) && files.contains(adapter.getItem(i)))
					selectState.put(files.indexOf(adapter.getItem(i)), true);
			}
		}

		// A new adapter is built on each reload; the selection map and multi mode are passed only
		// in multi mode, so otherwise the new adapter starts with nothing selected.
		if (isListMode) {
			adapter = new FileManagerAdapter(this, files, isListMode,
					listTagProvider);
			if (isMultiMode) {
				adapter.setSelectMap(selectState);
				adapter.ifMult = true;
			}
			listView.setAdapter(adapter);
			// Scrolls the new list to the position dirList returned.
			listView.setSelection(iDirLocation);
		} else {
			adapter = new FileManagerAdapter(this, files, isListMode,
					gridTagProvider);
			if (isMultiMode) {
				adapter.setSelectMap(selectState);
				adapter.ifMult = true;
			}
			gridView.setAdapter(adapter);
			gridView.setSelection(iDirLocation);
		}

		if (isMultiMode) {
			// Shows the bar again; with true, switchMultiMode clears no selection.
			this.switchMultiMode(true);
		}
	}

	public void getFileDir(String sSdPath) {
		// Sets the folder and then reloads, unlike backHome, backRoot and backSdCard.
		this.currentDir = sSdPath;
		this.getFileDir();
	}

	/**
	 * Goes up one folder unless the root is shown, then reloads.
	 */
	final void backFolder() {
		// At the root the folder stays the same and the view just reloads; otherwise it moves to
		// the parent, for example /mnt/sdcard becomes /mnt.
		if (!currentDir.equals(rootDir)) {
			currentDir = new File(currentDir).getParent();
		}
		getFileDir();
	}

	final void refreshFileDir() {
		getFileDir();
	}

	/**
	 * The next three only set the folder; their listeners reload.
	 */
	final void backHome() {
		// Falls back to the root when no SD card is ready.
		currentDir = SDUtil.isSDCardReady() ? SDUtil.getSdDirectory() : "/";
	}

	final void backRoot() {
		currentDir = rootDir;
	}

	final void backSdCard() {
		currentDir = SDUtil.getSdDirectory();
	}

	// 后台任务是否正在执行
	public boolean isRun() {
		// False when there is no progress dialog.
		return (progressDialog == null ? false : progressDialog.isIfRun());
	}

	// 捕捉横竖屏切换
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape forces grid mode and any other orientation forces list mode; the switch is
		// updated to match.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			if (isListMode) {
				viewSwitch.setSelected(false);
				isListMode = false;
			}
		} else {// 竖屏
			if (!isListMode) {
				viewSwitch.setSelected(true);
				isListMode = true;
			}
		}
		// Open menus are reshown so they lay out for the new orientation.
		if (longClickDialog != null) {
			longClickDialog.reshow(newConfig.orientation);
		}
		if (optionDialog != null) {
			optionDialog.reshow(newConfig.orientation);
		}
		// Shows the view for the mode and reloads it.
		switchViewMode();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must be called before setContentView, which comes later in this method.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		db = new DBHelper(this);
		db.openDatabase();
		SharedPreferencesHelper spHelper = new SharedPreferencesHelper(this);
		// The stored launch count is increased before it is checked, so only the first launch,
		// with a stored count of 0, opens GuideActivity and finishes.
		int sc = spHelper.getInt("start_count", 0);
		spHelper.putValue("start_count", sc + 1);
		ZipLog.log("FileManagerActivity", "start count:" + sc);
		if (sc == 0) {
			Intent intent = new Intent();
			intent.setClass(this, GuideActivity.class);
			startActivity(intent);
			finish();
		}

		if (sdReceiver == null) {
			sdReceiver = new SDBroadcastReceiver(new SDCardListener(this));
			// Media broadcasts carry file: URIs, so the filter needs the file data scheme to match
			// them.
			sdFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
			sdFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			sdFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
			sdFilter.addAction(Intent.ACTION_MEDIA_EJECT);
			sdFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
			sdFilter.addDataScheme("file");
			this.registerReceiver(sdReceiver, sdFilter);
		}

		int configration = getResources().getConfiguration().orientation;
		// Orientations other than landscape and portrait keep the field's default mode.
		if (configration == Configuration.ORIENTATION_LANDSCAPE) {
			isListMode = false;// 横屏
		} else if (configration == Configuration.ORIENTATION_PORTRAIT) {
			isListMode = true;// 竖屏
		}

		// Starting folder: the SD card if it is ready, otherwise the root; a showDir extra below
		// can replace it.
		if (SDUtil.isSDCardReady()) {
			currentDir = SDUtil.getSdDirectory();
		} else {
			currentDir = "/";
		}

		Bundle getbundle = this.getIntent().getExtras();
		if (getbundle != null) {
			String getshowDir = getbundle.getString("showDir");
			// The extra is ignored when it is empty, missing, not an existing readable path, or
			// when checking it throws.
			if (getshowDir != null && !getshowDir.equals("")) {
				// 使用try的主要目的是如果是不需要的路径，不应该抛出任何错误，影响程序正常执行
				try {
					File dir = new File(getshowDir);
					if (dir.exists() && FileUtils.canRead(dir)) {
						currentDir = getshowDir;
					}
				} catch (Exception ex) {
				}
			}
		}

		/**
		 * 初始化各个组件
		 */
		this.setContentView(R.layout.main);
		listView = (ListView) findViewById(R.id.file_manager_list);
		gridView = (GridView) findViewById(R.id.file_manager_grid);

		gridView.setOnItemClickListener(this.itemClickListener);
		listView.setOnItemClickListener(this.itemClickListener);
		gridView.setOnItemLongClickListener(this.itemLongClickListener);
		listView.setOnItemLongClickListener(this.itemLongClickListener);

		homeButton = (LinearLayout) findViewById(R.id.file_manager_home);
		homeButton.setOnClickListener(new FileManagerHomeClickListener(this));
		pathText = (TextView) findViewById(R.id.file_manager_path);
		
		viewSwitch = (SwitchButton) findViewById(R.id.file_manager_view_switch);
		// The switch starts in step with the mode chosen from the orientation.
		viewSwitch.setSelected(isListMode);
		multiSelectButton = (LinearLayout) findViewById(R.id.file_manager_multi_select);
		upButton = (LinearLayout) findViewById(R.id.file_manager_copy);
		refreshButton = (LinearLayout) findViewById(R.id.file_manager_cut);
		menuButton = (LinearLayout) findViewById(R.id.file_manager_delete);
		
		
		multiSelectBar = (LinearLayout) findViewById(R.id.file_manager_multi_select_bar);
		rootButton = (LinearLayout) findViewById(R.id.file_manager_compress);
		newFolderButton = (LinearLayout) findViewById(R.id.file_manager_new_folder);
		sdCardButton = (LinearLayout) findViewById(R.id.file_manager_rename);
		sortButton = (LinearLayout) findViewById(R.id.file_manager_sort);
		pastePanel = (RelativeLayout) findViewById(R.id.paste_panel);
		pathPanel = (RelativeLayout) findViewById(R.id.file_manager_path_panel);
		pathPanelBar=(LinearLayout) findViewById(R.id.file_manager_sort_bar);
		pathBar = (FilePath) findViewById(R.id.file_manager_path_bar);
		
		// The path bar and the view switch report changes through these listeners.
		pathBar.setOnChange(new PathSelectListener(this));
		viewSwitch.setOnChange(new ToggleChangeListener(this));

		// 初始化事件
		multiSelectButton.setOnClickListener(new FileManagerToggleListener(this));
		upButton.setOnClickListener(new FileManagerBackClickListener(this));
		refreshButton.setOnClickListener(new FileManagerRefreshClickListener(this));
		menuButton.setOnClickListener(new FileManagerMenuClickListener(this));
		rootButton.setOnClickListener(new FileManagerRootClickListener(this));
		newFolderButton.setOnClickListener(new NewFolderClickListener(this));
		sdCardButton.setOnClickListener(new FileManagerSdClickListener(this));
		sortButton.setOnClickListener(new FileManagerSortClickListener(this));
		pathPanelBar.setOnClickListener(new PathPanelClickListener(this));
		findViewById(R.id.multi_select_copy).setOnClickListener(new MultiSelectCopyListener(this));
		findViewById(R.id.multi_select_cut).setOnClickListener(new MultiSelectCutListener(this));
		findViewById(R.id.multi_select_delete).setOnClickListener(new MultiSelectDeleteListener(this));
		findViewById(R.id.multi_select_compress).setOnClickListener(new MultiSelectCompressListener(this));

		// 显示文件列表
		this.switchViewMode();

	}

	@Override
	protected void onDestroy() {
		// Closes the database opened in onCreate; the receiver call does nothing if exitActivity
		// already unregistered it.
		db.close();
		unregisterSdReceiver();
		super.onDestroy();
	}

	// 监听back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event counts, so holding the key does not climb several folders.
		// Order of checks: path panel, multi mode, exit dialog at the root, then one folder up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 如果路径编辑器是打开状态
			if(this.pathPanel.getVisibility()==View.VISIBLE){
				this.togglePathPanel();
			}
			else if(this.isMultiMode){
				this.isMultiMode = false;
				// The multi-select button's background is reset to its normal look.
				multiSelectButton.setBackgroundResource(R.drawable.button_background);
				switchMultiMode(false);
			}
			// 如果已经回到了根目录
			else if (currentDir.equals(this.rootDir)) {
				new CustomDialog.Builder(this)
						.setTitle(this.getString(R.string.exit_title))
						.setMessage(this.getString(R.string.exit_message))
						.setPositiveButton(this.getString(R.string.exit_ok),
								new ConfirmDialogListener(this))
						.setNegativeButton(this.getString(R.string.exit_cancel),
								new DismissDialogListener(this)).create().show();
			} else {
				// Same step up as backFolder, which is reached here only when not at the root.
				currentDir = new File(currentDir).getParent();
				getFileDir();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			showPopupMenu();
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics session is paused and resumed together with the activity.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Shows the paste panel; the destination bar starts at the SD card when it is ready, the text
	 * follows the bar, confirm saves through the clipboard listener and hides the panel, and
	 * cancel only hides it.
	 */
	public void pasteAs() {
		ClipboardSaveListener copyListener = new ClipboardSaveListener(this);

		Animation myAnimation1 = null;
		Animation myAnimation2 = null;
		myAnimation1 = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_bottom);
		myAnimation2 = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_bottom);
		myAnimation1.setAnimationListener(new AnimationListener());
		myAnimation2.setAnimationListener(new AnimationListener());

		pastePanel.setVisibility(View.VISIBLE);
		pastePanel.startAnimation(myAnimation1);

		final TextView pasteText = (TextView) findViewById(R.id.paste_path_text);

		final FilePath pasteBar = (FilePath) findViewById(R.id.paste_path_bar);

		if (SDUtil.isSDCardReady()) {
			// When the card is not ready the bar keeps the path it already had.
			pasteBar.setPath(SDUtil.getSdDirectory());
		}

		pasteBar.setOnChange(new PathChangeTextListener(this, pasteText));
		pasteText.setText(pasteBar.getPath());

		LinearLayout cancelButton = (LinearLayout) findViewById(R.id.paste_panel_cancel);
		LinearLayout confirmButton = (LinearLayout) findViewById(R.id.paste_panel_confirm);

		// The listeners are set again on each call, replacing the ones from earlier calls, since a
		// view keeps a single click listener.
		confirmButton.setOnClickListener(new SaveAndHideClickListener(this,
				copyListener, pasteBar, myAnimation2));

		// 初始化事件
		cancelButton.setOnClickListener(new HideClickListener(this, myAnimation2));

	}

}
