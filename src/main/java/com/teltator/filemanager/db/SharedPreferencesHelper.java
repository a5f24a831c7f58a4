/*
 * Wraps a SharedPreferences file whose name and mode come from Defaults. Getters return the given
 * default when the key is absent; each putValue takes a fresh editor, stores one int, long or
 * String and commits it.
 */
package com.teltator.filemanager.db;

import android.content.Context;
import android.content.SharedPreferences;

import org.swiftp.Defaults;

public class SharedPreferencesHelper {

	Context context;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	/**
	 *做配置文件读取.
	 * 
	 * @param context
	 */
	public SharedPreferencesHelper(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(Defaults.getSettingsName(),
				Defaults.getSettingsMode());
		editor = prefs.edit();
	}

	public int getInt(String key, int defaultValue) {
		return this.prefs.getInt(key, defaultValue);
	}

	public long getLong(String key, long defaultValue) {
		return this.prefs.getLong(key, defaultValue);
	}

	public String getValue(String key, String defaultValue) {
		return this.prefs.getString(key, defaultValue);
	}

	/**
	 * commit writes synchronously before returning; its success result is discarded.
	 */
	public void putValue(String key, int value) {
		editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putValue(String key, long value) {
		editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public void putValue(String key, String value) {
		editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

}
