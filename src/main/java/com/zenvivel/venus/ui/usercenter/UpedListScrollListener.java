/*
 * On a pull of the Uped list, calls loadFeeds(false) unless loadCallback's selected index is 1,
 * the same value for which UpedListCallback drops load-more.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/**
 * 列表滑动监听
 */
class UpedListScrollListener implements PullStateListener {

	final GetUpedListActivity activity;
	
	UpedListScrollListener(GetUpedListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullStateChanged(AbsListView v, boolean pullToRefresh) {
		if(activity.loadCallback.getSelectedIndex() != 1) {
			activity.loadFeeds(false);
		}
	}

}
