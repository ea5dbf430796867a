package com.zenvivel.venus.ui.treehole;

import android.view.animation.Animation;

/**
 * Repeats the ripple on the hole for as long as a voice plays; onPlaybackStop clears it.
 */
class FadeAnimationListener implements Animation.AnimationListener {
	final TreeHoleActivity activity;
	final Animation animation;

	FadeAnimationListener(TreeHoleActivity activity, Animation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		if (activity.playing && !activity.isFinishing()) {
			activity.hollowView.startAnimation(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}
}
