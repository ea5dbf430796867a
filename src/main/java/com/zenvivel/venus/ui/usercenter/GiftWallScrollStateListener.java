/*
 * Hides the reply tool fragment as soon as the user starts a touch scroll of the gift-wall list,
 * if that fragment exists. Fling and idle states, and onScroll, do nothing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

/**
 * 列表滑动监听
 */
class GiftWallScrollStateListener implements android.widget.AbsListView.OnScrollListener {

	final GiftWallActivity activity;
	
	GiftWallScrollStateListener(GiftWallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && activity.replyToolFragment != null) {
			activity.getSupportFragmentManager().beginTransaction()
			.hide(activity.replyToolFragment)
			.commit();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

}
