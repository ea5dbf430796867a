/*
 * Fades the home header background in as the pages scroll sideways. The first scroll past a tenth
 * of a page makes it visible, and each nonzero offset sets its alpha to 255 times the offset; for
 * example, an offset of 0.5 gives an alpha of 127.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.view.ViewPager;
import android.view.View;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

	final UserCenterHomeFragment home;
	private boolean firstScroll;

	HomePageChangeListener(UserCenterHomeFragment home) {
		this.home = home;
		firstScroll = true;
	}

	@Override
	public void onPageSelected(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (firstScroll && positionOffset > 0.1) {
			home.headerBackground.setVisibility(View.VISIBLE);
			firstScroll = false;
		}
		if (positionOffset != 0.0f) {
			home.headerBackground.getBackground().setAlpha((int) (255 * positionOffset));
		}
	}

	@Override
	public void onPageScrollStateChanged(int page) {
	}
}
