/*
 * When run, hides the top bar of the fragment reached through the held fade listener, and does
 * nothing if that bar is null.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class HideProgressRunnable implements Runnable {

	final FadeAnimationListener holder;

	HideProgressRunnable(FadeAnimationListener holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void run() {
		if (holder.fragment.topBarView != null) {
			holder.fragment.topBarView.setVisibility(View.GONE);
		}
	}
}
