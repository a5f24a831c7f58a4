package com.teltator.filemanager.ext;

/**
 * A folder row of the folder chooser: open for the current folder and its ancestors, closed for a
 * subfolder; the depth sets the indent.
 */
public class Node {
	private String path;
	private String name;
	private boolean open;
	private int depth;

	public Node(String path, String name, boolean open, int depth) {
		this.path = path;
		this.name = name;
		this.open = open;
		this.depth = depth;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	public boolean isOpen() {
		return open;
	}

	public int getDepth() {
		return depth;
	}
}
