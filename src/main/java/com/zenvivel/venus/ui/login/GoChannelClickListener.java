/*
 * Opens the SlidingActivity screen from the last guide page through the host, which must be a
 * LoginPageActivity.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

class GoChannelClickListener implements View.OnClickListener {
	final GuidePageThreeFragment fragment;

	GoChannelClickListener(GuidePageThreeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((LoginPageActivity) this.fragment.getHostActivity()).openScreen("SlidingActivity");
	}

}
