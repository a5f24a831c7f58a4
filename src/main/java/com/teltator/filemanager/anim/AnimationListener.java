package com.teltator.filemanager.anim;

import android.view.animation.Animation;

/**
 * Animation listener that does nothing; the panels set their visibility before they animate.
 */
public class AnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
