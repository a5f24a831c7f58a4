package com.teltator.filemanager.entry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An entry of an archive tree: name is the path inside the archive without a trailing "/" (the
 * root's is ""), shortName its last part. Folders made only because a path passes through them
 * have size 0 and no date.
 */
public class Node {
	private String name;
	private String shortName;
	private boolean directory;
	private long size;
	private Date modify;
	private Node father;
	private List children = new ArrayList();

	public Node(String name, String shortName, boolean directory, long size, Date modify, Node father) {
		this.name = name;
		this.shortName = shortName;
		this.directory = directory;
		this.size = size;
		this.modify = modify;
		this.father = father;
	}

	public String getName() {
		return name;
	}

	public String getShortName() {
		return shortName;
	}

	public List getChildren() {
		return children;
	}

	public Node getFather() {
		return father;
	}

	public boolean isDirectory() {
		return directory;
	}

	public long getSize() {
		return size;
	}

	public Date getModify() {
		return modify;
	}
}
