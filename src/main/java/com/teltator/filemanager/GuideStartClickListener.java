package com.teltator.filemanager;

import android.view.View;

 /**
  * Opens the file manager when the start button is clicked.
  */
 final  class GuideStartClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideStartClickListener(GuideActivity a) {
		activity = a;
	}

    public final void onClick(View v) {
        activity.startFileManager();
    }


}
