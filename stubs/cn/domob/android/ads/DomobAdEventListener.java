/*
 * Stand-in for the Domob ad service client (cn.domob.android.ads), which the app calls but which is
 * not part of this build. This interface replaces the client's ad event listener.
 */
package cn.domob.android.ads;

import android.content.Context;

/**
 * Events of a DomobAdView. The stand-in view reports only onDomobAdClicked.
 */
public interface DomobAdEventListener {

	void onDomobAdClicked(DomobAdView adView);

	void onDomobAdFailed(DomobAdView adView, DomobAdManager.ErrorCode errorCode);

	void onDomobAdOverlayDismissed(DomobAdView adView);

	void onDomobAdOverlayPresented(DomobAdView adView);

	Context onDomobAdRequiresCurrentContext();

	void onDomobAdReturned(DomobAdView adView);

	void onDomobLeaveApplication(DomobAdView adView);
}
