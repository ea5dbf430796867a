/*
 * Ties a tab row to a ViewPager the way AnimTabsView does, but it draws nothing of its own and
 * marks selection by setting the tab views themselves selected. Page events are forwarded to an
 * optional outside listener. The tab count is taken from the container's children on each layout,
 * and the container and the scroller are null-checked before use. lastPos is saved and restored
 * through its saved-state class.
 */
package com.zenvivel.venus.widget;

import android.graphics.Canvas;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

public class AnimTabsView2 extends LinearLayout implements
		android.support.v4.view.ViewPager.OnPageChangeListener, OnClickListener {

	private LinearLayout tabContainer;

	private ViewPager viewPager;

	private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;

	private int lastPos;

	private int indicatorX;
	private int indicatorY;

	private int tabCount;

	private FlingScroller scroller;

	protected AnimTabsView2() {
		super(null);
	}

	public void setAnimTabBackground(int res) {
		if (tabContainer != null) {
			tabContainer.setBackgroundResource(res);
		}
	}

	public void setViewPager(ViewPager viewpager) {
		this.viewPager = viewpager;
		viewPager.setOnPageChangeListener(this);
	}

	public void setOnPageChangeListener(android.support.v4.view.ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// With no container present, layout leaves tabCount and the indicator values unchanged.
		if (tabContainer == null) {
			return;
		}
		// getTabAt depends on this count, so a page selected before the first layout finds no tab
		// and changes nothing.
		tabCount = tabContainer.getChildCount();
		View v = tabContainer.getChildAt(0);
		if (v != null) {
			int pos = lastPos > 0 ? lastPos : 0;
			// Uses the same math as AnimTabsView: the first tab's right edge plus lastPos tab
			// widths, for example 100 + 1*100 = 200.
			indicatorX = v.getRight() + pos * v.getWidth();

			indicatorY = v.getBottom();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	// A page became selected: mark its tab and animate the indicator there
	@Override
	public void onPageSelected(int position) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
		View v = getTabAt(position);
		if (v != null) {
			int distX = (position - lastPos) * v.getWidth();
			// The scroll starts only when a scroller exists; the state below is updated either
			// way.
			if (scroller != null) {
				scroller.startScroll(indicatorX, indicatorY, distX, 0, 400);
			}

			View p = getTabAt(lastPos);
			if (p != null) {
				// Selection is set on the tab view itself, so the old tab is cleared before the
				// new one is marked.
				p.setSelected(false);
			}
			v.setSelected(true);

			indicatorX += distX;
			indicatorY += 0;
			lastPos = position;

			invalidate();
		}
	}

	private View getTabAt(int pos) {
		if (pos >= 0 && pos < tabCount) {
			return tabContainer.getChildAt(pos);
		}
		return null;
	}

	public int getLastPos() {
		return lastPos;
	}

	@Override
	public void onClick(View view) {
		if (view.getTag() != null) {
			int position = (Integer) view.getTag();

			// Tapping the current page again notifies only the outside listener, because the pager
			// would report nothing.
			if (viewPager.getCurrentItem() == position) {
				if (pageChangeListener != null) {
					pageChangeListener.onPageSelected(position);
				}
			} else {
				viewPager.setCurrentItem(position);
			}
		}
	}

	// Persistence
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		AnimTabsView2$SavedState ss = new AnimTabsView2$SavedState(superState);
		ss.lastPos = lastPos;
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		AnimTabsView2$SavedState ss = (AnimTabsView2$SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		lastPos = ss.lastPos;
	}
}
