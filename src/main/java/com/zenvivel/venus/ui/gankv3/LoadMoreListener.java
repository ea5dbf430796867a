/*
 * Reloads the feed when the list reports it has scrolled to the bottom. The pull flag is set, so
 * the request takes loadFeeds' refresh path.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class LoadMoreListener implements ScrollFinishListener {

	final FeedHomeFragment fragment;

	LoadMoreListener(FeedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		fragment.loadFeeds(true, true);// 下拉
	}

}
