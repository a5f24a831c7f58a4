package com.teltator.filemanager.entry;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Collects the entry paths of an archive ("/" separated) and builds them into Node folders under a
 * root, adding the folders a path passes through when the archive has no entry of their own. A
 * path met twice keeps its first node.
 */
public class Tree {
	private List paths = new ArrayList();
	private Node root = null;

	public void addPath(String path, long size, Date modify, boolean isDir) {
		paths.add(new Node(path, null, isDir, size, modify, null));
	}

	public void buildTree() {
		root = new Node("", "", true, 0, null, null);
		for (Iterator i = paths.iterator(); i.hasNext();) {
			Node added = (Node) i.next();
			String[] parts = added.getName().split("/");
			Node father = root;
			for (int j = 0; j < parts.length; j++) {
				if (parts[j].length() == 0) {
					continue;
				}
				Node child = findChild(father, parts[j]);
				if (child == null) {
					String name = father == root ? parts[j] : father.getName() + "/" + parts[j];
					if (j == parts.length - 1) {
						child = new Node(name, parts[j], added.isDirectory(), added.getSize(), added.getModify(), father);
					} else {
						child = new Node(name, parts[j], true, 0, null, father);
					}
					father.getChildren().add(child);
				}
				father = child;
			}
		}
	}

	private static Node findChild(Node father, String shortName) {
		for (Iterator i = father.getChildren().iterator(); i.hasNext();) {
			Node n = (Node) i.next();
			if (n.getShortName().equals(shortName)) {
				return n;
			}
		}
		return null;
	}

	/**
	 * The root folder, or null before buildTree.
	 */
	public Node getTree() {
		return root;
	}

	/**
	 * True once built with at least one entry.
	 */
	public boolean hasNode() {
		return root != null && root.getChildren().size() > 0;
	}
}
