/*
 * Applies a topics/tpgetlist reply to TopicListController. It stores the page, copies the paging
 * values into the adapter, replaces or appends the questions, attaches the adapter on first use
 * and ends the refresh. On error it still attaches the adapter and shows the list, so the screen
 * leaves its loading state.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class TopicsLoadCallback extends ApiAsyncTask<TopicsTpgetlist> {

	final TopicListController owner;
	final boolean refresh;

	TopicsLoadCallback(TopicListController controller, Fragment fragment, boolean refresh) {
		super(fragment);
		owner = controller;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(TopicsTpgetlist topicsTpgetlist) {
		// The reply's sinceid, maxid, lastpage and page are kept in the adapter, and
		// setListShownInternal reads them back for the next request.
		owner.pageData = topicsTpgetlist.getData();
		owner.itemsAdapter.setFirstId(owner.pageData.getSinceid());
		owner.itemsAdapter.setSinceId(owner.pageData.getMaxid());
		owner.itemsAdapter.setLastId(owner.pageData.getLastpage());
		owner.itemsAdapter.setHighlightIndex(owner.pageData.getPage());

		// refresh is the request's isNewQuery: true clears the old rows so the newest page
		// replaces them, and false appends.
		if (refresh) {
			owner.itemsAdapter.clear();
		}
		owner.itemsAdapter.addAll(owner.pageData.getQuestions());

		if (owner.getListAdapter() == null) {
			owner.setListAdapter(owner.itemsAdapter);
		}

		owner.getListView().onRefreshComplete();

		// A selected index of 1 turns load-more off; any other value turns it on.
		if (owner.itemsAdapter.getSelectedIndex() != 1) {
			owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
		} else if (owner.itemsAdapter.getSelectedIndex() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}

		owner.setListShown(true);
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);

		if (owner.getListAdapter() == null) {
			owner.setListAdapter(owner.itemsAdapter);
		}

		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
	}

}
