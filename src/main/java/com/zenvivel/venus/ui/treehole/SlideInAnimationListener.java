/*
 * When the animation it listens to ends, slides the given view up into place over 500 ms and makes
 * it visible. Start and repeat events are ignored, and nothing happens once the activity is
 * finishing.
 */
package com.zenvivel.venus.ui.treehole;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zenvivel.venus.utli.CommonUtils;

class SlideInAnimationListener implements Animation.AnimationListener {
	final TreeHoleActivity activity;
	final View view;
	SlideInAnimationListener(TreeHoleActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		if (activity.isFinishing()) {
			return;
		}
		TranslateAnimation tip = new TranslateAnimation(
				0, 0, view.getMeasuredHeight() + CommonUtils.dpToPx(15, activity.getApplicationContext()), 0);
		tip.setDuration(500);
		tip.setFillAfter(false);
		view.startAnimation(tip);
		view.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}
