/*
 * Ticks the seconds shown on the speek_animation fragment. Each run writes the current count and
 * reposts itself on the record bar one second later. The loop stops on its own once that fragment
 * is gone, and resetCount makes the next display start at 1 again.
 */
package com.zenvivel.venus.ui.treehole;

import android.support.v4.app.FragmentManager;

import com.zenvivel.venus.ui.gankv2.RecordAnimationFragment;

class SpeakCounterRunnable implements Runnable {
	final TreeHoleActivity activity;
	int count;
	SpeakCounterRunnable(TreeHoleActivity activity) {
		this.activity = activity;
		count = 1;
	}
	
	@Override
	public void run() {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		if (fragmentManager != null) {
			RecordAnimationFragment fragment = (RecordAnimationFragment)fragmentManager
					.findFragmentByTag("speek_animation");
			if (fragment != null) {
				fragment.setTimeText(String.valueOf(count ++));
				activity.recordBar.postDelayed(this, 1000);
			}
		}
	}
	
	public void resetCount() {
		count = 1;
	}
	
}
