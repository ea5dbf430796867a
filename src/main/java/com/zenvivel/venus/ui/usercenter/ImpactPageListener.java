package com.zenvivel.venus.ui.usercenter;

import android.support.v4.view.cb;

import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;

/**
 * Pager listener. Only page selection is handled; the other two callbacks do nothing.
 */
class ImpactPageListener implements cb {

	final ImpactAndListenActivity activity;

	ImpactPageListener(ImpactAndListenActivity a) {
		this.activity = a;
	}

	@Override
	public void b(int arg0) {
	}

	@Override
	public void a_(int pos) {
		// The cast requires every page of the adapter to be a BaseCommentListFragment, and
		// tabTitles to have an entry for each pos.
		BaseCommentListFragment l = (BaseCommentListFragment) activity.viewPager
				.getAdapter().a(activity.viewPager, pos);
		l.onSelected();
		activity.h().a(activity.tabTitles[pos]);
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}
}
