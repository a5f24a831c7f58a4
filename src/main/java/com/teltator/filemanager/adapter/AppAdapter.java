/*
 * Feeds the app list with rows of three kinds: a title row per app, an install row with uninstall
 * and backup actions, and one row per backed-up APK. Each AppListItem names its app by index into
 * the infos list and, for APK rows, a backup by index into that app's files. Row holders are kept
 * on the views under the layout id as tag key, and the view-type pair lets the list hand back only
 * views of the matching layout. Each bind is timed and logged.
 */
package com.teltator.filemanager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.filemanager.APPListActivity;
import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkFile;
import com.teltator.filemanager.app.apk.AppInfo;
import com.teltator.filemanager.app.apk.AppListItem;
import com.teltator.util.ZipLog;

import java.util.List;

public class AppAdapter extends BaseAdapter {
	

	private LayoutInflater inflater;
	/**
	 * Rows, possibly several per app; infos holds the AppInfo objects that the rows index into.
	 */
	private List items=null;

	private List infos=null;
	
	APPListActivity activity;
	public AppAdapter(APPListActivity activity,List infos, List items){
		inflater=LayoutInflater.from(activity);
		this.items=items;
		this.infos=infos;
		this.activity=activity;
	}

	public int getCount() {
		return items==null?0:items.size();
	}

	public Object getItem(int position) {
		return items==null?0:items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override  
    public int getViewTypeCount() {  
        // Android expects every getItemViewType result to run from 0 up to this count less one, so
        // getShowType must stay in that range.
        return 3;  
    }  
    @Override  
    public int getItemViewType(int position) {  
    	AppListItem info=(AppListItem)items.get(position);
        return info.getShowType();  
    }  
    
	@Override
	public View getView(int pos, View view, ViewGroup group) {
		long start=0,end=0;
		
		// With no rows, the given view is handed back untouched.
		if(items==null){
			return view;
		}
		
		AppListItem item=(AppListItem)items.get(pos);
		// Every row kind looks up its app first, so the app index must be valid for all rows.
		AppInfo appInfo=(AppInfo)infos.get(item.getAppIndex());
		switch(item.getShowType()){
		case AppListItem.TYPE_TITLE:
		{
			start = System.currentTimeMillis();
			AppIconHolder listLine;
		
			if (view == null) {
				view = inflater.inflate(R.layout.app_line, null);
				// The holder is stored under this layout's id, so a fresh view reads null here and
				// gets a holder built below.
				listLine=(AppIconHolder)view.getTag(R.layout.app_line);
			}else{
				listLine=(AppIconHolder)view.getTag(R.layout.app_line);
			}
			
			if(listLine==null){
				listLine = new AppIconHolder(
						this, (byte) 0);
				listLine.nameView = (TextView) view.findViewById(2131296280);
				listLine.iconView = (ImageView) view.findViewById(R.id.appicon);
				listLine.secondIconView = (ImageView) view
						.findViewById(R.id.flag_num);
				listLine.thirdIconView = (ImageView) view
						.findViewById(R.id.flag_ins);
				view.setTag(R.layout.app_line, listLine);
			}
			String name= appInfo.getName();
			
			listLine.nameView.setText(name);
			// The second icon marks whether any backup exists: none when the count is zero.
			if (appInfo.getApkCount() == 0) {
				listLine.secondIconView.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.icon_no_backup));
			} else {
				listLine.secondIconView.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.icon_backup));
			}
			// A non-null getIa gives the install flag; a null one is logged and shown with the
			// no-backup image.
			if (appInfo.getIa() != null) {
				listLine.thirdIconView.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.icon_install));
			} else {
				ZipLog.log("app adapter",appInfo.getName()+":getPi is null");
				listLine.thirdIconView.setImageDrawable(activity.getResources()
						.getDrawable(R.drawable.icon_no_backup));
			}
			// Icon order: the first backup's bitmap if that entry exists, else the installed app's
			// drawable.
			if (appInfo.getApkCount() > 0) {
				if (appInfo.getApk(0) != null) {
					listLine.iconView.setImageBitmap(appInfo.getApk(0).getAi().bm);
				} else if (appInfo.getIa() != null) {
					listLine.iconView.setImageDrawable(appInfo.getIa()
							.da);
				}
			} else {
			if (appInfo.getIa() != null) {
				listLine.iconView.setImageDrawable(appInfo.getIa().da);
				}
			}
			 end = System.currentTimeMillis();
			break;
		}
		case AppListItem.TYPE_INSTALL:
		{
			start = System.currentTimeMillis();
			AppLayoutHolder itemsBtn=null;
			if(view==null){
				view = inflater.inflate(R.layout.app_btn_line, null);
				itemsBtn=(AppLayoutHolder)view.getTag(R.layout.app_btn_line);
				}else{
				itemsBtn=(AppLayoutHolder)view.getTag(R.layout.app_btn_line);
				}
			if(itemsBtn==null){
				itemsBtn = new AppLayoutHolder(
						this, (byte) 0);
				itemsBtn.nameView=(TextView)view.findViewById(2131296276);
				itemsBtn.iconView = (ImageView) view.findViewById(2131296275);
				itemsBtn.leftLayout = (LinearLayout) view.findViewById(R.id.action_remove);
				itemsBtn.rightLayout = (LinearLayout) view.findViewById(R.id.action_backup);
				view.setTag(R.layout.app_btn_line, itemsBtn);
			}
			// Reads getIa().pi directly, so install rows assume the app has getIa set.
			itemsBtn.nameView.setText(activity.getString(R.string.backup_dir_version)+appInfo.getIa().pi.versionName);
			// New listeners are made on each bind, so a recycled row acts on the app it now shows.
			itemsBtn.leftLayout.setOnClickListener(new UninstallAppListener(this,appInfo));
			itemsBtn.rightLayout.setOnClickListener(new BackupAppListener(this,appInfo,item));
			end = System.currentTimeMillis();
			break;
		}
		case AppListItem.TYPE_APK:
		{
			start = System.currentTimeMillis();
			AppDetailHolder apkLine=null;
			
				if (view == null) {
				view = inflater.inflate(R.layout.appinfo_line, null);
				apkLine=(AppDetailHolder)view.getTag(R.layout.appinfo_line);
				} else {
				apkLine=(AppDetailHolder)view.getTag(R.layout.appinfo_line);
				}
			if(apkLine==null){
				apkLine = new AppDetailHolder(
						this, (byte) 0);
				apkLine.versionView = (TextView) view.findViewById(2131296268);
				apkLine.fileNameView = (TextView) view.findViewById(2131296270);
				apkLine.iconView = (ImageView) view.findViewById(2131296265);
				apkLine.infoLayout = (LinearLayout) view.findViewById(2131296271);
				apkLine.actionLayout = (LinearLayout) view
						.findViewById(R.id.action);
				view.setTag(R.layout.appinfo_line, apkLine);
			} 
			// The item's APK index picks which of the app's backups this row shows.
			ApkFile apk = appInfo.getApk(item.getApkIndex());
			apkLine.versionView.setText(activity.getString(R.string.backup_dir_version) + "("+ apk.getAi().version+ ")");
			apkLine.fileNameView.setText(apk.getFile().getName());
			apkLine.infoLayout.setOnClickListener(new OpenFileListener(this,apk));
			apkLine.actionLayout.setOnClickListener(new DeleteApkListener(this,apk,item));
			end = System.currentTimeMillis();
		}
			default:
				break;
		}
		// Both times stay 0 for a show type outside the three cases, which logs a time of 0.
		ZipLog.log("show line time","time:"+(end-start)+",type:"+item.getShowType()+",name:"+appInfo.getName());
		return view;
	}
	

	
}
