/*
 * Shows installed applications together with the APK files found on external storage, grouped by
 * package name, in one expandable list. onCreate sets up the views, opens the database and, when
 * the SD card is ready and no scan is running, either starts a directory scan (when the stored APK
 * count is 0) or loads cached APK records on a background thread. reloadAppList merges installed
 * packages and apkFiles into appInfos. refreshAppList sorts appInfos and flattens it into rows for
 * AppAdapter. addApk and removeApk change one entry, keep apkFiles and the database in step,
 * refresh the list and append an ApkEvents record.
 */
package com.teltator.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.teltator.filemanager.adapter.AppAdapter;
import com.teltator.filemanager.app.ApkLoadTask;
import com.teltator.filemanager.app.InstallApk;
import com.teltator.filemanager.app.LoadFromDBThread;
import com.teltator.filemanager.app.apk.ApkEvents;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.app.apk.AppInfo;
import com.teltator.filemanager.app.apk.AppListItem;
import com.teltator.filemanager.app.apk.InstallApp;
import com.teltator.filemanager.db.DBHelper;
import com.teltator.filemanager.db.SharedPreferencesHelper;
import com.teltator.filemanager.file.orderby.AppComparatorName;
import com.teltator.filemanager.i.IProgressCallback;
import com.teltator.util.MemUtil;
import com.teltator.util.ProgressDialog;
import com.teltator.util.SDUtil;
import com.teltator.util.ZipLog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @Description: app 列表处理 Activity
 */
public class APPListActivity extends Activity {

    /**
     * Created and opened in onCreate and closed in onDestroy; cacheApkFile and removeApkFile use
     * it, so they only work between those two calls.
     */
    public static DBHelper db = null;

    /**
     * Created in onCreate; addApk and removeApk append to it, so they must not run before
     * onCreate.
     */
    List apkEvents = null;

    ApkLoadTask apkLoadTask = null;

    LoadFromDBThread dbLoadThread = null;

    /**
     * Flat list of scanned APK files that reloadAppList groups by package; while it is null
     * reloadAppList rebuilds nothing.
     */
    List apkFiles = null;

    ProgressDialog progressDialog = null;

    /**
     * One AppInfo per package; list rows refer to entries by their index here, so any reorder or
     * removal requires refreshAppList before rows are used again.
     */
    List appInfos = null;

    ListView appListView = null;
    ProgressBar loadingBar = null;
    AppAdapter appAdapter = null;
    int currentPosition = 0;

    private TextView titleView;

    private TextView memoryView;

    private AdapterView.OnItemClickListener itemClickListener = new AppListItemClickListener(this);

    IProgressCallback dbLoadCallback = new AppListProgressCallback(this);
    IProgressCallback apkLoadCallback = new AppListApkProgressCallback(this);

    /**
     * Each app gives a title row and, only while open, an install row if it is installed plus one
     * row per APK; for example, an open installed app with 2 APKs gives 4 rows: title, install,
     * apk 0, apk 1, while a closed app gives only its title.
     */
    void refreshAppList(int top) {
        if (appInfos != null && appInfos.size() > 0) {
            // Sorting happens before rows are built because each AppListItem stores the position i
            // into appInfos.
            Collections.sort(appInfos, new AppComparatorName());
        }

        List appItems = null;
        if (appInfos != null) {
            int c = appInfos.size();
            appItems = new ArrayList();
            for (int i = 0; i < c; i++) {
                AppInfo appinfo = (AppInfo) appInfos.get(i);
                appItems.add(new AppListItem(AppListItem.TYPE_TITLE, i));
                if (appinfo.isOpen()) {
                    if (appinfo.getIa() != null) {
                        appItems.add(new AppListItem(AppListItem.TYPE_INSTALL, i));
                    }
                    int as = appinfo.getApkCount();
                    if (as > 0) {
                        for (int j = 0; j < as; j++) {
                            AppListItem item = new AppListItem(AppListItem.TYPE_APK, i);
                            item.setApkIndex(j);
                            appItems.add(item);
                        }
                    }
                }
            }
        } else {
            // appItems stays null here, so the adapter is built with null lists.
            ZipLog.log("APPList", "null app list.");
        }

        appAdapter = new AppAdapter(this, appInfos, appItems);

        appListView.setAdapter(appAdapter);
        // Keeps the requested scroll position when it still exists, otherwise selects the last
        // row; with no rows this passes -1.
        if (top < appListView.getCount()) {
            appListView.setSelection(top);
        } else {
            appListView.setSelection(appListView.getCount() - 1);
        }
    }

    // 收起除指定位置外的所有应用
    private void closeOtherApps(int index) {
        // Only the entry at index keeps its open state, so at most that app stays expanded.
        if (appInfos == null) {
            return;
        }
        int c = appInfos.size();
        for (int i = 0; i < c; i++) {
            if (i != index) {
                AppInfo appInfo = (AppInfo) appInfos.get(i);
                appInfo.setOpen(false);
                appInfos.set(i, appInfo);
            }
        }
    }

    // 跳转到文件管理界面并显示指定目录
    void openDirectory(String dir) {
        // The target activity reads the directory from the "showDir" extra; this activity finishes
        // so it is not left on the back stack.
        Bundle bundle = new Bundle();
        bundle.putString("showDir", dir);
        Intent intent = new Intent();
        intent.setClass(this, FileManagerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    void removeApkFile(ApkFile af) {
        // Matches by file path and removes only the first match.
        for (int i = 0; i < apkFiles.size(); i++) {
            ApkFile tf = (ApkFile) apkFiles.get(i);
            if (tf.getFile().getPath().equals(af.getFile().getPath())) {
                apkFiles.remove(i);
                break;
            }
        }
        // The database row is deleted by path even when no list entry matched.
        db.delete(af.getFile().getPath());
    }

    static void log(String msg) {
        ZipLog.log("APPList", msg);
    }

    void reloadAppList(boolean currect) {
        if (apkFiles == null || apkFiles.size() < 0) {
            return;
        }

        int c = apkFiles.size();

        // When true, the installed-package list is reloaded before it is read; otherwise the
        // previously loaded list is used.
        if (currect) {
            InstallApk.reLoadApps(this);
        }

        List apps = InstallApk.getInstall_apps(this);

        int len = apps.size();

        // Installed apps are added first, each carrying its PackageInfo and icon, so APK files
        // below can attach to them.
        appInfos = new ArrayList();

        for (int j = 0; j < len; j++) {
            PackageInfo pi = (PackageInfo) apps.get(j);
            AppInfo appInfo = new AppInfo(pi.applicationInfo.loadLabel(this
                    .getPackageManager()).toString(), pi.packageName);
            InstallApp ia = new InstallApp();
            ia.pi = pi;
            ia.da = pi.applicationInfo.loadIcon(this.getPackageManager());
            appInfo.setIa(ia);
            appInfos.add(appInfo);
        }

        // Each APK is attached to the first entry whose installed package name, or whose first
        // APK's package name for APK-only entries, equals its own; for example, two APKs of one
        // uninstalled package create an entry on the first and match it via getApk(0) on the
        // second.
        for (int i = 0; i < c; i++) {
            ApkFile apkfile = (ApkFile) apkFiles.get(i);
            if (apkfile.getAi() != null) {
                int k = appInfos.size();
                int j = 0;
                for (j = 0; j < k; j++) {
                    AppInfo appInfo = (AppInfo) appInfos.get(j);
                    if (appInfo == null) {
                        continue;
                    }
                    if (appInfo.getIa() != null) {
                        if (appInfo.getIa().pi.packageName
                                .equals(apkfile.getAi().package_name)) {
                            appInfo.addApk(apkfile);
                            appInfos.set(j, appInfo);
                            break;
                        }
                    } else {
                        ApkFile tmp = appInfo.getApk(0);
                        if (tmp != null && tmp.getAi() != null
                                && tmp.getAi().package_name
                                .equals(apkfile.getAi().package_name)) {
                            appInfo.addApk(apkfile);
                            appInfos.set(j, appInfo);
                            break;
                        }
                    }
                }

                // The loop only ends with j equal to k when no entry matched, so the APK starts a
                // new entry labelled with its own name.
                if (j >= k) {
                    AppInfo appInfo = new AppInfo(apkfile.getAi().name,
                            apkfile.getAi().package_name);
                    appInfo.addApk(apkfile);
                    appInfos.add(appInfo);
                }
            } else {
                // APKs without parsed info are logged and left out of the list.
                ZipLog.log("APPList", "null ai:" + apkfile.getFile().getName());
            }
        }
    }

    void cacheApkFile(ApkFile ap) {
        // A file already recorded in the database is added neither to apkFiles nor to the
        // database.
        ApkInfo tf = db.get(ap.getFile());
        if (tf == null) {
            apkFiles.add(ap);
            db.insert(ap);
        }
    }

    void scanApkDirectory(String dir) {
        (new SharedPreferencesHelper(this)).putValue("apk_file_count", 0);
        // The scan runs on its own thread and reports through apkLoadCallback.
        apkLoadTask = new ApkLoadTask(this, new File(dir))
                .setCallback(apkLoadCallback);
        new Thread(apkLoadTask).start();
    }

    public void addApk(int appindex, ApkFile af) {
        // Out-of-range or missing entries are ignored.
        if (appInfos == null || appindex < 0 || appindex >= appInfos.size()) {
            return;
        }

        AppInfo appInfo = (AppInfo) appInfos.get(appindex);
        appInfo.addApk(af);
        appInfos.set(appindex, appInfo);
        cacheApkFile(af);
        // Rebuilds the rows while keeping the first visible row, since rows index into appInfos.
        refreshAppList(appListView.getFirstVisiblePosition());

        ApkEvents ae = new ApkEvents();
        ae.af = af;
        ae.event = ApkEvents.EVENT_ADD;
        ae.appindex = appindex;

        apkEvents.add(ae);

    }

    public void removeApk(int appindex, int apkindex, ApkFile af) {
        if (appInfos == null || appindex < 0 || appindex >= appInfos.size()) {
            return;
        }

        AppInfo appInfo = (AppInfo) appInfos.get(appindex);

        // Removing the last APK of an app that is not installed drops the whole entry, which
        // shifts the index of every later app down by one.
        if (appInfo.getApkCount() == 1 && appInfo.getIa() == null) {
            appInfos.remove(appindex);
        } else {
            appInfo.removeApk(apkindex);
            appInfos.set(appindex, appInfo);
        }
        removeApkFile(af);
        refreshAppList(appListView.getFirstVisiblePosition());

        if (af != null) {
            ApkEvents ae = new ApkEvents();
            ae.af = af;
            ae.event = ApkEvents.EVENT_REMOVE;
            ae.appindex = appindex;
            ae.apkindex = apkindex;

            // The event is recorded only when af is not null.
            apkEvents.add(ae);
        }
    }

    public void updateApp() {
        // The first visible row is read before the rebuild so the list returns to about the same
        // place.
        int top = appListView.getFirstVisiblePosition();
        reloadAppList(true);
        refreshAppList(top);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (progressDialog != null) {
            // Lets the progress dialog lay itself out for the new orientation.
            progressDialog.changeOrientation(newConfig.orientation);
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
        }
    }

    public Handler myMessageHandler = new AppListHandler(this);

    @Override
    public void onCreate(Bundle bundle) {
        // The window feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        this.setContentView(R.layout.app);
        appListView = (ListView) this.findViewById(R.id.app_list);
        loadingBar = (ProgressBar) this.findViewById(R.id.loading_progress);

        titleView = (TextView) this.findViewById(R.id.app_title);
        memoryView = (TextView) this.findViewById(R.id.app_memory);

        if (appListView != null) {
            appListView.setOnItemClickListener(itemClickListener);
        }
        titleView.setText(getString(R.string.app_manager));

        Format format = new DecimalFormat("0.00");
        // Sizes are divided by 1,000,000 and shown with two decimals; for example, 2,500,000,000
        // bytes becomes "2500.00M", and the two values replace $m1$ and $m2$ in the format string.
        String total = format.format(MemUtil.getTotalExternalMemorySize() / 1000000d)
                + "M";
        String free = format.format(MemUtil.getAvailableExternalMemorySize() / 1000000d)
                + "M";
        memoryView.setText(getString(R.string.memory_format).replace("$m1$", total)
                .replace("$m2$", free));

        progressDialog = new ProgressDialog(getString(R.string.app_manager),
                getString(R.string.scan_checking), true, this);

        // The database is opened before either load path starts, since both read or write it.
        db = new DBHelper(this);
        db.openDatabase();
        apkEvents = new ArrayList();
        String dir = SDUtil.getSdDirectory();

        if (SDUtil.isSDCardReady()) {
            if (apkLoadTask != null
                    && ApkLoadTask.getState() == ApkLoadTask.STATE_READY) {
                apkFiles = apkLoadTask.getList();
                refreshAppList(0);
            } else if (!progressDialog.isIfRun()
                    && ApkLoadTask.getState() != ApkLoadTask.STATE_RUNING) {// 没有任务执行
                SharedPreferencesHelper pf = new SharedPreferencesHelper(this);
                int apkCount = pf.getInt("apk_file_count", 0);
                // A stored count of 0 triggers a full scan with the progress dialog; any other
                // count loads cached records from the database in the background while the loading
                // bar is shown.
                if (apkCount == 0) {
                    scanApkDirectory(dir);
                    progressDialog.CreateProgressDialog(getResources()
                            .getConfiguration().orientation);
                } else {
                    ZipLog.log("APPList", "load form db.");
                    dbLoadThread = new LoadFromDBThread(this).setCallback(dbLoadCallback);
                    new Thread(dbLoadThread).start();
                    loadingBar.setVisibility(View.VISIBLE);
                }
            } else {
                ZipLog.log("APPList", "task is runing.");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate.
        db.close();
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press, not a repeat, returns to the file manager and finishes this
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
        ) {
            Intent intent = new Intent();
            intent.setClass(this, FileManagerActivity.class);

            APPListActivity.this.startActivity(intent);
            this.finish();
        }

        if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0
        ) {
        }
        // Always returns false, so the key event is never reported as handled.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume for analytics session tracking.
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {

        // Runs on every resume, including right after onCreate; until apkFiles is set,
        // reloadAppList returns early and refreshAppList only redraws the current appInfos.
        updateApp();

        MobclickAgent.onResume(this);
        ZipLog.log("APPList", "onResume");
        super.onResume();
    }

}
