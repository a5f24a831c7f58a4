package com.teltator.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teltator.control.event.OnPathChange;
import com.teltator.filemanager.adapter.SelectAdapter;
import com.teltator.filemanager.ext.Node;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Folder chooser: lists the current folder's chain from "/" (open, indented by depth) and then its
 * subfolders (closed). A tap on a row moves to that folder and tells the OnPathChange.
 */
public class FilePath extends LinearLayout implements AdapterView.OnItemClickListener {
	private String path = "/";
	private List nodes = new ArrayList();
	private SelectAdapter adapter;
	private OnPathChange onChange;

	public FilePath(Context context) {
		this(context, null);
	}

	public FilePath(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		ListView listView = new ListView(context);
		adapter = new SelectAdapter(context, nodes);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setPath(path);
	}

	public String getPath() {
		return path;
	}

	/**
	 * Rebuilds the rows for the folder: its ancestors and itself, then its subfolders by name.
	 */
	public void setPath(String path) {
		this.path = path;
		nodes.clear();
		List chain = new ArrayList();
		for (File f = new File(path); f != null; f = f.getParentFile()) {
			chain.add(0, f);
		}
		for (int i = 0; i < chain.size(); i++) {
			File f = (File) chain.get(i);
			String name = (f.getParent() == null) ? f.getPath() : f.getName();
			nodes.add(new Node(f.getPath(), name, true, i));
		}
		File[] children = new File(path).listFiles();
		if (children != null) {
			Arrays.sort(children);
			for (File f : children) {
				if (f.isDirectory()) {
					nodes.add(new Node(f.getPath(), f.getName(), false, chain.size()));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnChange(OnPathChange onChange) {
		this.onChange = onChange;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		setPath(((Node) nodes.get(position)).getPath());
		if (onChange != null) {
			onChange.onChange(this, path);
		}
	}
}
