/*
 * Stand-in for the Domob ad service client (cn.domob.android.ads), which the app calls but which is
 * not part of this build. This class replaces the client's ad view: it requests nothing over the
 * network and only shows the placeholder text "Ad".
 */
package cn.domob.android.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain view with the text "Ad". A click is reported to the listener as onDomobAdClicked.
 */
public class DomobAdView extends TextView {

	private DomobAdEventListener listener;

	public DomobAdView(Context context, String publisherId, String placementId, String size) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setClickable(true);
	}

	public void setAdEventListener(DomobAdEventListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		if (listener != null) {
			listener.onDomobAdClicked(this);
		}
		return super.performClick();
	}
}
