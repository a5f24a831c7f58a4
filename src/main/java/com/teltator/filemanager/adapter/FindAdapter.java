/*
 * Binds search results to rows that show each file's name and its parent folder. Rows are read
 * from the path list by position, while the count comes from the other list, so both must be the
 * same length. APK results get their icon loaded by a background task and cached by position;
 * every other result shows its type icon.
 */
package com.teltator.filemanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.app.apk.GetAPKLogoTask;
import com.teltator.filemanager.i.IViewGetTag;
import com.teltator.util.FileIcon;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindAdapter extends BaseAdapter {
    /**
     * Chooses between the two row layouts.
     */
    private boolean detailed;

    private LayoutInflater inflater;

    private List paths;

    private List items;
    
    /**
     * Maps position to loaded APK info; filled by putApkInfo, which keeps the first value.
     */
    public Map iconmap;
    
	private Context context;
	
	IViewGetTag tagFinder;
	
    public FindAdapter(Context context, List ic, List fn, boolean detailed,IViewGetTag tagFinder) {
    	resources = null;
    	this.detailed = true;
        inflater = LayoutInflater.from(context);
        items=ic;
        paths=fn;
        resources = context.getResources();
        this.context=context;
        this.detailed = detailed;
        this.tagFinder=tagFinder;
    	this.iconmap=new HashMap();
    }


	private Resources resources;
	
	final ApkInfo getApkInfo(int i){
    	Object o=this.iconmap.get(i);
    	return (ApkInfo)o;
    }

    // Caches a loaded APK info for the given position unless one is already there.
    static void putApkInfo(FindAdapter adapter, ApkInfo info, int i) {
        if (adapter.getApkInfo(i) == null) {
            adapter.iconmap.put(i, info);
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return items.get(i);
    }


    public long getItemId(int i) {

        return i;
    }

    public View getView(int pos, View view, ViewGroup group) {
        FindItemHolder fileItem;
        if (view == null) {
            if (detailed) {
                view = inflater.inflate(R.layout.find_file_list_cell, null);
            } else {
                view = inflater.inflate(2130903053, null);
            }
            fileItem = new FindItemHolder(this, (byte) 0);
            fileItem.nameView = (TextView) view.findViewById(2131296333);
            fileItem.pathView = (TextView) view.findViewById(2131296334);
            fileItem.iconView = (ImageView) view.findViewById(2131296332);
            view.setTag(fileItem);
        } else {
            fileItem = (FindItemHolder) view.getTag();
        }

        // The path string becomes a File only to split it into name and parent; whether the file
        // exists isn't checked here.
        File f = new File((String) paths.get(pos));
        String fileName = f.getName();
        fileItem.nameView.setText(fileName);
        fileItem.pathView.setText(f.getParent());
        int bg=FileIcon.getIcon(f);
    	ApkInfo apkInfo=this.getApkInfo(pos);
    	// A cached APK icon wins, whatever the file's type icon is.
    	if (apkInfo!=null) {
            fileItem.iconView.setImageBitmap(apkInfo.bm);
        } else {
        	// For an APK without a cached icon, the view is tagged with its path and a logo task
        	// starts; the generic icon shows in the meantime.
        	if (bg == R.drawable.application_octet_stream) {
            	fileItem.iconView.setTag(f.getPath());
            	GetAPKLogoTask getImg = new GetAPKLogoTask(pos,new FindImageCallback(this),context);
        		getImg.execute(f);
        	}
    		// Reached by every uncached row, so it also replaces an old icon left on a recycled
    		// view.
    		fileItem.iconView.setImageResource(bg);
        }

        return view;
    }


}
