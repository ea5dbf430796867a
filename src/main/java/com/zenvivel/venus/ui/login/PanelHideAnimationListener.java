package com.zenvivel.venus.ui.login;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the third-party panel and its cover once the slide-out ends.
 */
class PanelHideAnimationListener implements Animation.AnimationListener {

	final LoginSelectV2Activity activity;

	PanelHideAnimationListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.findViewById(com.zenvivel.venus.R.id.login_bottom_view).setVisibility(View.GONE);
		activity.coverView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
