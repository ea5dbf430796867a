/*
 * Loads more of the feed whenever the list reports a pull state change, unless the adapter's
 * selected index is 1. The load is always made with both flags false, so it takes loadFeeds'
 * continuation path.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class FeedScrollListener implements PullStateListener {

	final FeedHomeFragment fragment;

	FeedScrollListener(FeedHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullStateChanged(AbsListView view, boolean pull) {
		if (fragment.feedAdapter.getSelectedIndex() != 1) {
			fragment.loadFeeds(false, false);
		}
	}

}
