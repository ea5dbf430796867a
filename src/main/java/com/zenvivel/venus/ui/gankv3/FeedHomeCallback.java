/*
 * Applies the result of a feeds/home request to FeedHomeFragment's feed list. On success it first
 * stores paging markers and the float flag. It then either replaces the list and shows a new-count
 * message for a refresh, or appends the page. Both paths attach the adapter if none is set, end
 * the pull-refresh animation and show the list. On error it does the same attach and show, unless
 * the activity is gone, finishing or detached.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FeedsHome;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FeedHomeCallback extends ApiAsyncTask<FeedsHome> {

	final FeedHomeFragment fragment;
	/**
	 * True for a pull refresh, which replaces the list and resets unread counters. False appends
	 * the page.
	 */
	final boolean refresh;

	FeedHomeCallback(FeedHomeFragment fragment, Fragment owner, boolean pull) {
		super(owner);
		this.fragment = fragment;
		refresh = pull;
	}

	@Override
	protected void onSuccess(final FeedsHome fhr) {
		super.onSuccess(fhr);

		FeedsHome.FeedsHomeData data = fhr.data;

		// These markers are read back by loadFeeds as the maxid for the next load-more request.
		fragment.feedAdapter.setKeyword(data.getMaxid());
		fragment.feedAdapter.setLastId(data.lastpage);
		fragment.activity.getAppState().triggerFloat = data.triggerfloat;
		

		if (refresh) {
			fragment.progressHelper.done();
			// For example, a newcount of 3 shows "你有3个动态更新".
			if (data.newcount > 0) {
				fragment.checkMessageView();
				fragment.showMessage("你有" + data.newcount + "个动态更新", false);
			} else {
				fragment.showMessage("暂时没有新动态", false);
			}

			if (fragment.accountInfo.newFeedCount > 0) {
				fragment.accountInfo.newFeedCount = 0;
				fragment.accountInfo.notifyChanged(1);
			}

			// The list is cleared before addAll so that a refresh replaces the feed instead of
			// stacking the first page again.
			fragment.feedAdapter.clear();
			fragment.feedAdapter.addAll(data.feedslist);

			if (fragment.accountInfo.newUpCount > 0) {
				fragment.accountInfo.newUpCount = 0;
				fragment.accountInfo.notifyChanged(1);
			}

		} else {
			fragment.feedAdapter.addAll(data.feedslist);
		}

		if (fragment.getListAdapter() == null) {
			// 设置Adapter
			fragment.setListAdapter(fragment.feedAdapter);
		}

			fragment.getListView().onRefreshComplete();
			// Load-more is turned off while the adapter's selected index is 1, the same check
			// FeedScrollListener makes.
			fragment.getListView().setOnLoadMoreListener(fragment.feedAdapter.getSelectedIndex() == 1 ? null : fragment.scrollListener3);
			fragment.setListShown(true);
		
		

	}

	@Override
	protected void onError(final int code, final String message) {
		super.onError(code, message);
		// The list views are not touched once the host activity is gone or finishing.
		if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
			return;
		if (fragment.isDetached()) {

		} else {

			if (fragment.getListAdapter() == null) {
				fragment.setListAdapter(fragment.feedAdapter);
			}
			fragment.getListView().onRefreshComplete();
			fragment.setListShown(true);

		}
	}

}
