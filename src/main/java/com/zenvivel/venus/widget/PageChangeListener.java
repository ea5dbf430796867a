package com.zenvivel.venus.widget;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.R;

/** Moves the highlight to the dot of the page shown. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final HDPicViewPager pager;

	PageChangeListener(HDPicViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageSelected(int position) {
		if (pager.currentPosition < pager.dots.size()) {
			pager.dots.get(pager.currentPosition).setBackgroundResource(R.drawable.home_headround);
		}
		if (position < pager.dots.size()) {
			pager.dots.get(position).setBackgroundResource(R.drawable.home_headround_highlight);
		}
		pager.currentPosition = position;
	}
}
