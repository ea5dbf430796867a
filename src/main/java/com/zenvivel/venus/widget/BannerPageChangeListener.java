/*
 * Keeps the banner's paging state in step with its ViewPager. It tracks whether the user is
 * dragging and works out a left or right direction from successive pixel offsets. It reports that
 * direction to the callback when the pager starts to settle, and moves the indicator highlight to
 * the selected page. It writes straight into banner fields that the touch listener and the
 * auto-scroll runnable also read.
 */
package com.zenvivel.venus.widget;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final HDBannerView banner;

	/**
	 * Index of the dot that is highlighted now, so the next selection can turn it back to the
	 * plain drawable.
	 */
	private int currentPosition = 0;

	BannerPageChangeListener(HDBannerView banner) {
		this.banner = banner;
		this.currentPosition = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Any state other than dragging clears the flag, settling and idle included, so offsets
		// from auto-scroll never set a direction.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			this.banner.dragging = true;
		} else {
			this.banner.dragging = false;
		}

		if (state == ViewPager.SCROLL_STATE_SETTLING) {
			if (this.banner.changeViewCallback != null) {
				this.banner.changeViewCallback.onDirectionChanged(this.banner.moveLeft, this.banner.moveRight);
			}

			// The flags are cleared after each report, so the next swipe starts with no direction.
			this.banner.moveLeft = this.banner.moveRight = false;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		if (this.banner.dragging) {
			// Only offsets seen while dragging count. For example, an offset that falls from 120
			// to 80 px sets moveRight.
			if (this.banner.lastPosition > positionOffsetPixels) {// 向右移动
				this.banner.moveRight = true;
				this.banner.moveLeft = false;
			} else if (this.banner.lastPosition < positionOffsetPixels) {// 向左移动
				this.banner.moveRight = false;
				this.banner.moveLeft = true;
			} else if (this.banner.lastPosition == positionOffsetPixels) {// 没有移动
				this.banner.moveRight = this.banner.moveLeft = false;
			}
		}

		// Recorded on every call, dragging or not, so a new drag compares against the latest
		// offset.
		this.banner.lastPosition = positionOffsetPixels;
	}

	@Override
	public void onPageSelected(int position) {
		if (this.banner.changeViewCallback != null) {
			this.banner.changeViewCallback.onPageChanged(position);
		}

		this.banner.currentIndex = position;
		// Both indices must exist in indicators, which refresh builds with one dot per page.
		this.banner.indicators.get(currentPosition).setBackgroundResource(
				R.drawable.home_headround);
		this.banner.indicators.get(position).setBackgroundResource(
				R.drawable.home_headround_highlight);
		currentPosition = position;
	}
};
