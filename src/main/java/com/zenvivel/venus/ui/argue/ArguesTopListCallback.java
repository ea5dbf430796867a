/*
 * Handles the reply to a paged top-list request for an ArguesTopListFragment. On success it stores
 * the paging values in the fragment's adapter, replaces or extends the rows, and turns load-more
 * on or off. On error it still attaches the adapter, shows the list and ends the refresh.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGettoplist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ArguesTopListCallback extends ApiAsyncTask<ArguesGettoplist> {
	final ArguesTopListFragment owner;

	ArguesTopListCallback(ArguesTopListFragment owner,
			Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(ArguesGettoplist result) {
		super.onSuccess(result);
		ArguesGettoplist.ArguesGettoplistData data = result.data;
		this.owner.itemsAdapter.setSinceId(data.getSinceid());
		this.owner.itemsAdapter.setPage(data.getMaxid());
		this.owner.itemsAdapter.setLastPage(data.getLastpage());
		this.owner.itemsAdapter.setPage(data.getPage());
		// A page number of 1 or less starts the list over, so earlier rows are cleared before this
		// page's questions are added. Later pages append their rows.
		if (data.getPage() <= 1) {
			this.owner.itemsAdapter.clear();
		}
		if (this.owner.getListAdapter() == null)
			this.owner.setListAdapter(this.owner.itemsAdapter);
		this.owner.itemsAdapter.addAll(data.getQuestions());
		this.owner.getListView().onRefreshComplete();

		// A lastpage value of 1 detaches the load-more listener, so reaching the end stops asking
		// for pages.
		if (this.owner.itemsAdapter.getLastPage() != 1) {
			this.owner.getListView().setOnLoadMoreListener(
					this.owner.loadMoreScrollListener);
		} else if (this.owner.itemsAdapter.getLastPage() == 1) {
			this.owner.getListView().setOnLoadMoreListener(null);
		}
		this.owner.setListShown(true);
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		if (this.owner.getListAdapter() == null) {
			this.owner.setListAdapter(this.owner.itemsAdapter);
		}

		this.owner.setListShown(true);
		this.owner.getListView().onRefreshComplete();
	}

}
