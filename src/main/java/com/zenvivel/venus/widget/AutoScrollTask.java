package com.zenvivel.venus.widget;

/** Turns the pager to the next page (wrapping to the first) every 5 s. */
class AutoScrollTask implements Runnable {
	final HDPicViewPager pager;

	AutoScrollTask(HDPicViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		int count = pager.viewPager.getAdapter() == null ? 0 : pager.viewPager.getAdapter().getCount();
		if (count > 0) {
			pager.viewPager.setCurrentItem((pager.viewPager.getCurrentItem() + 1) % count);
		}
		pager.handler.postDelayed(this, 5000);
	}
}
