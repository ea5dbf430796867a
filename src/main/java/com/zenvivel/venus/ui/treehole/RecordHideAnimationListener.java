package com.zenvivel.venus.ui.treehole;

import android.view.animation.Animation;

/**
 * After the bottom panel has slid away, brings it back in the mode that was asked for (0 record,
 * 1 emotions).
 */
class RecordHideAnimationListener implements Animation.AnimationListener {
	final TreeHoleActivity activity;
	final int fromWhere;

	RecordHideAnimationListener(TreeHoleActivity activity, int fromWhere) {
		this.activity = activity;
		this.fromWhere = fromWhere;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			activity.showRecordPanel(fromWhere);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
