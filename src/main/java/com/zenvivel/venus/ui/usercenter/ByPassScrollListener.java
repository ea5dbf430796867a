/*
 * Reacts to a pull on the blacklist view by calling loadBlacklist(false). It does so only when
 * loadCallback's selected index is not 1, the same value for which ByPassListCallback detaches
 * load-more.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/**
 * 滑动列表监听
 */
class ByPassScrollListener implements PullStateListener {

	final GetByPassActivity activity;
	
	ByPassScrollListener(GetByPassActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPullStateChanged(AbsListView v, boolean pullToRefresh) {
		if(activity.loadCallback.getSelectedIndex() != 1) {
			activity.loadBlacklist(false);
		}
	}
}
