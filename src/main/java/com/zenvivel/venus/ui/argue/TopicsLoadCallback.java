package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * refresh holds the caller's isNewQuery. True clears the list before adding; false appends the new
 * page.
 */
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
		owner.pageData = topicsTpgetlist.getData();
		// Stores the paging cursors first, because the next load-more reads them back.
		owner.adapter2.setFirstId(owner.pageData.getSinceid());
		owner.adapter2.setSinceId(owner.pageData.getMaxid());
		owner.adapter2.setLastId(owner.pageData.getLastpage());
		owner.adapter2.setHighlightIndex(owner.pageData.getPage());

		if (refresh) {
			owner.adapter2.clear();
		}
		owner.adapter2.addAll(owner.pageData.getQuestions());

		// Attaches the adapter on the first response only.
		if (owner.getListAdapter() == null) {
			owner.setListAdapter(owner.adapter2);
		}

		owner.getListView().onRefreshComplete();

		// A selected index of 1 turns load-more off; any other value keeps it on.
		if (owner.adapter2.getSelectedIndex() != 1) {
			owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
		} else if (owner.adapter2.getSelectedIndex() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}

		owner.setListShown(true);
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);

		// On failure the adapter is still attached and the spinner stopped, so the list does not
		// stay in its loading state.
		if (owner.getListAdapter() == null) {
			owner.setListAdapter(owner.adapter2);
		}

		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
	}

}
