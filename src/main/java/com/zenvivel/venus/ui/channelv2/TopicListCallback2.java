/*
 * Applies a loaded page of channel topics. It reveals the list container, clears the adapter on
 * refresh, stores the paging ids, appends the page and ends the load-more indicator. Errors also
 * reveal the container and end load-more before toasting.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.model.FmtopicsUtopiclist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TopicListCallback2 extends ApiAsyncTask<FmtopicsUtopiclist> {

	final ChannelSingleActivity activity;
	final boolean refresh;

	TopicListCallback2(ChannelSingleActivity activity, Fragment ctx, boolean refresh) {
		super(ctx);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(FmtopicsUtopiclist response) {
		super.onSuccess(response);

		activity.listContainer.setVisibility(View.VISIBLE);

		FmtopicsUtopiclist.FmtopicsUtopiclistData data = response.getData();
		// Clearing happens only on refresh, so a non-refresh result appends after the existing
		// rows.
		if (refresh) {
			activity.topicAdapter.clear();
		}
		activity.topicListFragment.setListShown(true);
		// lastpage is stored as the adapter's last id and page as its since id.
		activity.topicAdapter.setLastId(data.lastpage);
		activity.topicAdapter.setSinceId(data.page);
		activity.topicAdapter.addAll(data.list);
		activity.topicListFragment.getListView().onLoadMoreComplete();
		// no load-more while index 1 is selected
		activity.topicListFragment.getListView().setOnLoadMoreListener(
				activity.topicAdapter.getSelectedIndex() == 1 ? null : activity.loadMoreListener);

		activity.onTopicsLoaded();
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);
		activity.listContainer.setVisibility(View.VISIBLE);
		// Load-more is ended on error too, so the list does not stay in its loading state after a
		// failed request.
		activity.topicListFragment.getListView().onLoadMoreComplete();

		CommonUtils.showToast(activity, message);
	}
}
