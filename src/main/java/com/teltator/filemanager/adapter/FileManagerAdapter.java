/*
 * Binds a directory's files to list rows: a name, a type icon, and either a date or a date plus a
 * size in kilobytes. APK icons and image or video thumbnails are loaded by background tasks; until
 * one is cached for a position, the generic icon shows and the icon view is tagged with the file
 * path. Loaded results go into caches keyed by position, and the first value is kept. In
 * multi-select mode, a position-to-Boolean map decides each row's background.
 */
package com.teltator.filemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltator.filemanager.R;
import com.teltator.filemanager.app.apk.ApkInfo;
import com.teltator.filemanager.app.apk.GetAPKLogoTask;
import com.teltator.filemanager.file.GetSmallImgTask;
import com.teltator.filemanager.i.IViewGetTag;
import com.teltator.util.FileIcon;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileManagerAdapter extends BaseAdapter {
    /**
     * Chooses the row layout; when on, rows show the time of day, and file rows show their date
     * beside the size.
     */
    private boolean showTime;
	/**
	 * When true, getView colours each row by its selection state.
	 */
	public boolean ifMult;

    private LayoutInflater inflater;

    private Context context;

	/**
	 * Maps position to Boolean; the constructor sets every position in the list to false.
	 */
	private Map selectMap;

	private List files;
	
	IViewGetTag tagFinder;
	
	/**
	 * Both caches are keyed by list position, so they match only the file list this adapter was
	 * built with.
	 */
	Map apkInfoCache;
	Map bitmapCache;
	
    public FileManagerAdapter(Context context, List child, boolean showTime,IViewGetTag tagFinder) {
    	
    	this.showTime = true;
        inflater = LayoutInflater.from(context);
        files=child;
        this.context = context;
        this.showTime = showTime;
        selectMap = new HashMap();
        for (int i = 0; i < child.size(); i++) {
			selectMap.put(i, false);
		}
        this.ifMult = false;
        this.tagFinder=tagFinder;
        this.apkInfoCache=new HashMap();
        this.bitmapCache=new HashMap();
    }
    
    final ApkInfo getApkInfo(int i){
    	Object o=this.apkInfoCache.get(i);
    	return (ApkInfo)o;
    }
    
    final Bitmap getBitmap(int i){
    	Object o=this.bitmapCache.get(i);
    	return (Bitmap)o;
    }

    // Caches a loaded thumbnail for the given position unless one is already there.
    static void putBitmap(FileManagerAdapter adapter, Bitmap bitmap, int i) {
        // A value already cached is kept; a later one for the same position is dropped.
        if (adapter.getBitmap(i) == null) {
            adapter.bitmapCache.put(i, bitmap);
        }
    }

    // Caches a loaded APK info for the given position unless one is already there.
    static void putApkInfo(FileManagerAdapter adapter, ApkInfo info, int i) {
        if (adapter.getApkInfo(i) == null) {
            adapter.apkInfoCache.put(i, info);
        }
    }
    
    public int getCount() {

        return files.size();
    }


    public Object getItem(int i) {

        return files.get(i);
    }


    public long getItemId(int i) {

        return i;
    }

    public View getView(int pos, View view, ViewGroup group) {
        FileItemHolder fileItem;
        if (view == null) {
            if (showTime) {
                view = inflater.inflate(R.layout.file_list_cell, null);
            } else {
                view = inflater.inflate(R.layout.file_list_cell_no_time, null);
            }
            fileItem = new FileItemHolder(this,(byte)0);
            fileItem.nameView = (TextView) view.findViewById(R.id.name);
            fileItem.sizeView = (TextView) view.findViewById(R.id.size);
            fileItem.iconView = (ImageView) view.findViewById(R.id.icon);
            fileItem.infoLayout = (LinearLayout) view.findViewById(R.id.info);
            view.setTag(fileItem);
        } else {

            fileItem = (FileItemHolder) view.getTag();
        }

        File f = (File)files.get(pos);
        fileItem.nameView.setText(f.getName());
        int bg=FileIcon.getIcon(f);
        // For an APK, shows the cached icon, or starts a logo task and shows the generic icon
        // until it finishes.
        if (bg == R.drawable.application_octet_stream) {
    		ApkInfo apkInfo=this.getApkInfo(pos);
            if (apkInfo!=null) {
                fileItem.iconView.setImageBitmap(apkInfo.bm);
            } else {
            	// The path tag set here is what a lookup by tag, such as through tagFinder, can
            	// match later.
            	fileItem.iconView.setTag(f.getPath());
            	GetAPKLogoTask getImg = new GetAPKLogoTask(pos,new FileImageCallback(this),context);
        		getImg.execute(f);
        		fileItem.iconView.setImageResource(bg);
            }

        } else if (bg == R.drawable.image_x_generic || bg == R.drawable.video_x_generic) {
        	Bitmap b=this.getBitmap(pos);
        	if (b!=null) {
            	fileItem.iconView.setImageBitmap(b);
            } else {
            	fileItem.iconView.setTag(f.getPath());
            	// The last argument is true for a video and false for an image.
            	GetSmallImgTask getImg = new GetSmallImgTask(pos,new SmallImageCallback(this),context,bg==R.drawable.video_x_generic);
            	getImg.execute(f.getPath());
            	fileItem.iconView.setImageResource(bg);
            }
        } else {
            fileItem.iconView.setImageResource(bg);
    	}
        // Folders show a date only, never a size.
        if (f.isDirectory()) {
            if (showTime) {
                String t = DateFormat.format("yyyy-MM-dd kk:mm", f
                        .lastModified()).toString();
                fileItem.sizeView.setText(t);
            } else {
                String t = DateFormat.format("yyyy-MM-dd", f.lastModified())
                        .toString();
                fileItem.sizeView.setText(t);
            }

        } else {
            // Size is bytes divided by 1000, with two decimals: 2048 bytes gives 2.048, shown as
            // "2.05KB".
            Format decf = new DecimalFormat("0.00");
            if (showTime) {
                String t = DateFormat.format("yyyy-MM-dd kk:mm", f
                        .lastModified()).toString()
                        + "  "
                        + decf.format(f.length() / 1000.0D) + "KB";
                fileItem.sizeView.setText(t);
            } else {
                String t = decf.format(f.length() / 1000.0D) + "KB";
                fileItem.sizeView.setText(t);
            }

        }
        // Outside multi mode, the background is left as the layout or the recycled view had it.
        if (this.ifMult == true) {
            // Selected rows get a solid colour; the others get the drawable background.
            if ((Boolean) selectMap.get(pos) == true) {
            	fileItem.infoLayout
                        .setBackgroundColor(context.getResources().getColor(
                                R.color.mult_select_color));
            } else {
            	fileItem.infoLayout
                        .setBackgroundResource(R.drawable.mult_select_bg);
            }
        }
        return view;
    }

    public void setSelect(int pos, boolean isSelect) {
        selectMap.put(pos, isSelect);
    }

    public boolean getSelect(int pos) {
        return (Boolean) (selectMap.get(pos));
    }

	// The given states are laid over this adapter's own map, so a position that is new since they
	// were taken (a file made meanwhile) still reads as not selected.
	public void setSelectMap(Map sommap) {
		selectMap.putAll(sommap);
	}

	/**
	 * Hands out the live map, so changes made by the caller change what the rows show.
	 */
	public Map getSelectMap() {
		return selectMap;
	}
}
