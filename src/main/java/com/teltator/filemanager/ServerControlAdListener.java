/*
 * Receives Domob ad events for the server control screen. Clicks are reported to Umeng analytics
 * and counted in the activity's preferences under "ad_click_count". A returned ad is reported and
 * makes the server status label visible, and the activity itself is supplied as the ad's context.
 * Failure, overlay and leave events are ignored.
 */
package com.teltator.filemanager;

import android.content.Context;
import android.view.View;

import cn.domob.android.ads.DomobAdEventListener;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobAdView;

import com.umeng.analytics.MobclickAgent;
import com.teltator.util.ZipLog;

final class ServerControlAdListener implements DomobAdEventListener {
	final ServerControlActivity activity;

	ServerControlAdListener(ServerControlActivity a) {
		activity = a;
	}

	@Override
	public void onDomobAdClicked(DomobAdView adView) {
		MobclickAgent.onEvent(activity, "ad_click");
		// A missing count reads as 0, so the first click stores 1.
		int c = activity.preferences.getInt("ad_click_count",0);
		activity.preferences.putValue("ad_click_count",c+1);
		ZipLog.log("ServerControlActivity","new ad click count:"+(c+1));
	}

	@Override
	public void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode) {

	}

	@Override
	public void onDomobAdOverlayDismissed(DomobAdView adView) {

	}

	@Override
	public void onDomobAdOverlayPresented(DomobAdView adView) {

	}

	@Override
	public Context onDomobAdRequiresCurrentContext() {
		return activity;
	}

	@Override
	public void onDomobAdReturned(DomobAdView adView) {
		MobclickAgent.onEvent(activity,"ad_show");
		activity.serverStatusLabel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDomobLeaveApplication(DomobAdView adView) {

	}
}
