/*
 * List adapter that shows the entries of a zip listing, each a Node, as rows with a name, an icon
 * and a detail line. Rows are recycled through a ZipItemHolder kept in the view tag. A folder's
 * detail line is its child count, and a file's is its date and size. Resource strings reach
 * DirList through ZipStringGetter.
 */
package com.teltator.filemanager.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.filemanager.R;
import com.teltator.filemanager.entry.Node;
import com.teltator.filemanager.file.DirList;
import com.teltator.util.FileIcon;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.List;

public class ZipAdapter extends BaseAdapter {
	Context   context=null;
	private LayoutInflater inflater;
	/**
	 * Every element must be a Node, because getView casts it without checking.
	 */
	private List items ; 
	private Resources resources=null;
	public ZipAdapter(Context con,List files)
	{
		this.inflater = LayoutInflater.from(con);
		this.items=files;
		this.resources=con.getResources();
		this.context=con;
	}
	

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable if the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		ZipItemHolder holder=null;
		try{
		// A recycled view already carries its holder as a tag, so its child views are not looked
		// up again.
		if (convertView != null) {
			view=convertView;
			holder=(ZipItemHolder) convertView.getTag();
		}
		else
		{
			// Inflated with no parent, so the row uses default layout parameters rather than the
			// list's.
			view = inflater.inflate(R.layout.file_list_item, null);
			holder=new ZipItemHolder(this, (byte) 0);
			holder.nameView=(TextView)view.findViewById(R.id.file_name);
			holder.sizeView=(TextView)view.findViewById(R.id.fileinfo);
			holder.iconView=(ImageView)view.findViewById(R.id.image);
			view.setTag(holder);
		}
		
			Node node=(Node)this.items.get(position);
			
			String name=node.getShortName();
            holder.nameView.setText(name);
			
            // The icon is decoded from resources on every call, including when a row is recycled.
            Bitmap icon=BitmapFactory.decodeResource(resources, FileIcon.getIcon(node));
            holder.iconView.setImageBitmap(icon);
            
			if (node.isDirectory()) {
				// The text comes from DirList, which resolves resource strings through the
				// ZipStringGetter.
				holder.sizeView.setText(DirList.getChildCountText(new ZipStringGetter(this), node));
			}
			else
			{
				 java.text.Format format=new DecimalFormat( "0.00" );
		
	             CharSequence d=DateFormat.format("yyyy-MM-dd kk:mm",node.getModify());
				 // Size is divided by 1000, not 1024. With 1536 bytes, 1.536 is shown as "1.54KB"
				 // after the date and two spaces.
				 holder.sizeView.setText(d.toString()+"  "+format.format(node.getSize()/1000.00)+"KB");
			}
		}
		catch (Exception e) 
		{
			// Any failure is only logged. The view is returned as far as it got, and that is null
			// if inflation itself threw.
			Log.e("my adapter", "error get item");
		}
		return view;
	}

}
