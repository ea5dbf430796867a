/*
 * Watches touches on the banner's pager. A move pushes the next auto-scroll back to 3000 ms away,
 * and a release logs the direction and may jump back to page 0. It always returns false, so the
 * pager still handles each event.
 */
package com.zenvivel.venus.widget;

import android.view.MotionEvent;
import android.view.View;

import com.zenvivel.venus.utli.CommonUtils;

class BannerTouchListener implements View.OnTouchListener {
	final HDBannerView banner;

	BannerTouchListener(HDBannerView banner) {
		this.banner = banner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			CommonUtils.logWithTag("gx_", "ACTION_DOWN");

			break;
		case MotionEvent.ACTION_MOVE:
			// Removing before reposting leaves only one auto-scroll pending.
			banner.stopAutoScroll();
			banner.handler.postDelayed(banner.autoScrollRunnable, 3000);
			break;
		case MotionEvent.ACTION_UP:
			CommonUtils.logWithTag("gx_", "ACTION_UP    left="+banner.getMoveLeft()+"      right="+banner.getMoveRight());
			if (banner.currentIndex == 2 && banner.getMoveLeft()) {
				banner.viewPager.setCurrentItem(0);
			}
			break;
		}
		return false;
	}
};
