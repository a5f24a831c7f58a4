/*
 * Pastes one or more files into a target directory through Clipbrd.pasteFile, then posts
 * PASTE_MSG_OK or PASTE_MSG_ERR to the activity's handler. setMyActivity must be called before
 * run, because every path through run reads the activity.
 */
package com.teltator.filemanager.file;

import android.os.Message;

import com.teltator.filemanager.FileManagerActivity;
import com.teltator.filemanager.message.FileManagerMsg;

import java.io.File;
import java.util.ArrayList;

public class PasteThread implements Runnable {
	private FileManagerActivity activity = null;
	public Clipbrd clipbrd = null;
	private File targetDir = null;
	/**
	 * The single-file constructor adds to this list; the list constructor replaces it with the
	 * caller's own list.
	 */
	private ArrayList<File> sourceFiles = new ArrayList<File>();
	private int mode = 0;

	public PasteThread(Clipbrd clipbrd, File sourceFile, File targetDir,
			int mode) {
		this.clipbrd = clipbrd;
		this.targetDir = targetDir;
		this.sourceFiles.add(sourceFile);
		this.mode = mode;
	}

	public PasteThread(Clipbrd clipbrd, ArrayList<File> sourceFiles,
			File targetDir, int mode) {
		this.clipbrd = clipbrd;
		this.targetDir = targetDir;
		this.sourceFiles = sourceFiles;
		this.mode = mode;
	}

	@Override
	public void run() {
		try {
			Message msg = new Message();
			for(int i=0;i < this.sourceFiles.size();i++)
			{
				this.clipbrd.pasteFile(this.sourceFiles.get(i), this.targetDir,
						this.mode);
				// Checked after each file: once the activity reports it is not running, the
				// remaining files are skipped, an error is posted and the clipboard's paste is
				// stopped.
				if(!this.activity.isRun()) {
					msg.what = FileManagerMsg.PASTE_MSG_ERR;
					this.activity.myMessageHandler.sendMessage(msg);
					this.clipbrd.stopPaste();
					return;
				}
			}
			msg.what = FileManagerMsg.PASTE_MSG_OK;
			this.activity.myMessageHandler.sendMessage(msg);
		} catch (Exception e) {
			// Any exception from pasting also ends in an error message.
			Message msg = new Message();
			msg.what = FileManagerMsg.PASTE_MSG_ERR;
			this.activity.myMessageHandler.sendMessage(msg);
		}
	}

	public PasteThread setMyActivity(FileManagerActivity activity) {
		this.activity = activity;
		return this;
	}
}
