/*
 * Runs when the Uped list has scrolled to its end and asks GetUpedListActivity for more by calling
 * loadFeeds(true). It keeps no state besides the activity.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 刷新监听
 */
class UpedListLoadMoreListener implements ScrollFinishListener {


	final GetUpedListActivity activity;
	
	UpedListLoadMoreListener(GetUpedListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScrollFinished(AbsListView listView) {
		activity.loadFeeds(true);
	}

}
