/*
 * Lets a running task report text, percent progress and outcome, and poll isRun.
 */
package com.teltator.filemanager.i;

public interface IProgressCallback {
	void sendMsg(String s);

	void sendProgress(int percent);

	void sendOk();

	void sendErr();

	String getString(int id);

	boolean isRun();
}
