package com.zenvivel.venus.widget;

import android.view.View;
import android.view.animation.Animation;

/** Hides the fragment's message, and its top bar a moment later, when the slide ends. */
class FadeAnimationListener implements Animation.AnimationListener {
	final HDListFragment fragment;

	FadeAnimationListener(HDListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.messageView.setVisibility(View.GONE);
		fragment.messageView.post(new HideProgressRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
