/*
 * Runs when the blacklist view has scrolled to its end and asks GetByPassActivity for more by
 * calling loadBlacklist(true). It keeps no state besides the activity.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 刷新监听
 */
class ByPassLoadMoreListener implements ScrollFinishListener {

	final GetByPassActivity activity;
	
	ByPassLoadMoreListener(GetByPassActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollFinished(AbsListView listView) {
		activity.loadBlacklist(true);
	}
}
