/*
 * Handles the reply to a channel search. On success it refills or extends the fragment's fm
 * adapter, stores the page, lastpage and id values, and toggles load-more. On error it only calls
 * openPage(5).
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.model.FmSearch;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FmSearchCallback extends ApiAsyncTask<FmSearch> {
	
	final SearchFragment owner;
	final boolean refresh;
	
	FmSearchCallback(SearchFragment owner, Context context, boolean refresh) {
		super(context);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(FmSearch fmSearch) {
		// Clearing happens before the response is read, so a refresh starts from an empty list.
		if (refresh) {
			owner.fmAdapter.clear();
		}
		FmSearch.FmSearchData data = fmSearch.getData();

		owner.fmAdapter.addAll(data.getFms());
		owner.fmAdapter.setHighlightIndex(data.getPage());
		owner.fmAdapter.setSelectedIndex(data.getLastpage());
		owner.fmAdapter.setSinceId(data.getMaxid());
		owner.fmAdapter.setFirstId(data.getSinceid());

		owner.getListView().onLoadComplete();
		// As with the other searches, a lastpage value of 0 keeps load-more active and any other
		// value turns it off.
		if (owner.fmAdapter.getSelectedIndex() == 0) {
			owner.getListView().setOnLoadMoreListener(
					owner.loadMoreListener);
		} else {
			owner.getListView().setOnLoadMoreListener(null);
		}

		owner.openPage(5);
		
	}

	@Override
	protected void onError(int errno, String error) {
		owner.openPage(5);
	}

}
