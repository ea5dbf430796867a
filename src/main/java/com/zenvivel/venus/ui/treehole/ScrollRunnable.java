package com.zenvivel.venus.ui.treehole;

import android.view.animation.Animation;

/**
 * Removes the knock mark once its grow-and-fade has ended.
 */
class ScrollRunnable implements Animation.AnimationListener {
	final KnockFragment fragment;

	ScrollRunnable(KnockFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (fragment.getFragmentManager() != null) {
			fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
