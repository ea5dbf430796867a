/*
 * Handles each topics/tpgettaglist response for TagGankFragment. A first page replaces the list
 * and a later page is appended. The paging cursors are stored back into the adapter for the next
 * request. Success and error both attach the adapter if needed, show the list and end the refresh
 * spinner, so the list never stays in its loading state.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpgettaglist;
import com.zenvivel.venus.model.TopicsTpgettaglist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TagListCallback extends ApiAsyncTask<TopicsTpgettaglist> {
	final TagGankFragment fragment;

	/**
	 * hostFragment goes to the base task. The caller passes the same fragment for both arguments.
	 */
	TagListCallback(TagGankFragment fragment, Fragment hostFragment) {
		super(hostFragment);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(TopicsTpgettaglist result) {
		super.onSuccess(result);
		TopicsTpgettaglist.TopicsTpgettaglistData data = result.data;

		// Page 1 or lower clears old rows first; page 2 and later append to them.
		if (data.getPage() <= 1) {
			fragment.itemsAdapter.clear();
		}
		fragment.itemsAdapter.addAll(data.questions);
		fragment.itemsAdapter.setSinceId(data.maxid);
		fragment.itemsAdapter.setFirstId(data.sinceid);
		fragment.itemsAdapter.setHighlightIndex(data.page);
		fragment.itemsAdapter.setSelectedIndex(data.lastpage);

		if (fragment.getListView().getAdapter() == null) {
			fragment.getListView().setAdapter(fragment.itemsAdapter);
		}

		fragment.setListShown(true);
		fragment.getListView().onRefreshComplete();

		// Load-more stays installed only while lastpage is 0; any other value removes it, so
		// scrolling to the end stops requesting.
		fragment.getListView().setOnLoadMoreListener(data.lastpage == 0 ? fragment.loadMoreScrollListener : null);
	}

	@Override
	protected void onError(int errorCode, String error) {
		super.onError(errorCode, error);
		// Attaching the adapter even on error lets the empty list and its empty-view state appear.
		if (fragment.getListView().getAdapter() == null) {
			fragment.getListView().setAdapter(fragment.itemsAdapter);
		}
		CommonUtils.showToast(fragment.getActivity(), error);

		fragment.setListShown(true);
		fragment.getListView().onRefreshComplete();
	}
}
