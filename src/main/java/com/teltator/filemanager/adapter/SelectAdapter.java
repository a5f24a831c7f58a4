/*
 * Binds a flattened tree of Node entries to rows for choosing a file or folder. Each row shows the
 * node's name and an icon for a file, a closed folder or an open folder, and is indented by the
 * node's depth. The three icons are decoded once in the constructor and shared by all rows.
 */
package com.teltator.filemanager.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltator.filemanager.R;
import com.teltator.filemanager.ext.Node;

import java.io.File;
import java.util.List;

public class SelectAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Node entries in display order; each carries a path, a name, a depth and an open flag.
     */
    private List nodes;

    private Bitmap fileIcon;

    private Bitmap folderOpenIcon;

    private Bitmap folderClosedIcon;

    public SelectAdapter(Context context, List nodes) {
        inflater = LayoutInflater.from(context);
        this.nodes = nodes;

        folderClosedIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.folder);
        folderOpenIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.folder_page);
        fileIcon = BitmapFactory.decodeResource(context.getResources(),
                2130837585);
    }

    public int getCount() {

        return nodes.size();
    }

    public Object getItem(int i) {

        return nodes.get(i);
    }

    public long getItemId(int i) {

        return i;
    }

    public View getView(int pos, View view, ViewGroup group) {
        SelectItemHolder fileItem;
        if (view == null) {
            view = inflater.inflate(R.layout.select_file_list_cell, null);
            fileItem = new SelectItemHolder( this,(byte)0);
            fileItem.nameView = (TextView) view.findViewById(2131296368);
            fileItem.iconView = (ImageView) view.findViewById(R.id.icon);
            view.setTag(fileItem);
        } else {
            fileItem = (SelectItemHolder) view.getTag();
        }

        Node node = (Node)nodes.get(pos);
        // Whether a row is a folder or a file is decided by the file system at bind time, not by
        // the node; a missing path counts as a file.
        File f = new File(node.getPath());
        String fileName = node.getName();
        fileItem.nameView.setText(fileName);
        if (f.isDirectory()) {
            // The open flag picks between the two folder icons.
            if (node.isOpen()) {
                fileItem.iconView.setImageBitmap(folderOpenIcon);
            } else {
                fileItem.iconView.setImageBitmap(folderClosedIcon);
            }
        } else {
            fileItem.iconView.setImageBitmap(fileIcon);
        }
        // Left padding is 35 pixels per level, so depth 2 gives 70; the other sides stay at 3.
        view.setPadding(node.getDepth() * 35, 3, 3, 3);
        return view;
    }

}
