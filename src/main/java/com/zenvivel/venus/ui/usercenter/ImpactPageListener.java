package com.zenvivel.venus.ui.usercenter;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

/**
 * Pager listener. Only page selection is handled; the other two callbacks do nothing.
 */
class ImpactPageListener implements ViewPager.OnPageChangeListener {

	final ImpactAndListenActivity activity;

	ImpactPageListener(ImpactAndListenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageSelected(int pos) {
		// The cast requires every page of the adapter to be a BaseCommentListFragment, and
		// tabTitles to have an entry for each pos.
		BaseCommentListFragment page = (BaseCommentListFragment) activity.viewPager
				.getAdapter().instantiateItem(activity.viewPager, pos);
		page.onTabSelected();
		activity.getSupportActionBar().setTitle(activity.tabTitles[pos]);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
}
