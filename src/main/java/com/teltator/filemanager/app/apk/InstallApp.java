/*
 * Public holder pairing an installed PackageInfo with a Drawable; both start null.
 */
package com.teltator.filemanager.app.apk;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class InstallApp {

	public PackageInfo pi = null;
	public Drawable da = null;
}
