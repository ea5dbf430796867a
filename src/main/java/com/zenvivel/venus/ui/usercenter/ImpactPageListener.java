package com.zenvivel.venus.ui.usercenter;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

/**
 * Pager listener. Only page selection is handled; the other two callbacks do nothing.
 */
class ImpactPageListener implements ViewPager.OnPageChangeListener {

	final ImpactAndListenActivity activity;

	ImpactPageListener(ImpactAndListenActivity a) {
		this.activity = a;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int pos) {
		// The cast requires every page of the adapter to be a BaseCommentListFragment, and
		// tabTitles to have an entry for each pos.
		BaseCommentListFragment l = (BaseCommentListFragment) activity.viewPager
				.getAdapter().instantiateItem(activity.viewPager, pos);
		l.onTabSelected();
		activity.getSupportActionBar().setTitle(activity.tabTitles[pos]);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
}
