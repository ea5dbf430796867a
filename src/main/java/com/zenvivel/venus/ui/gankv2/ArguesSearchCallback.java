/*
 * Handles the reply to a question search. On success it fills the fragment's question adapter,
 * records paging and cursor values, and turns load-more on or off. On error it only calls
 * openPage(5). The refresh flag, fixed per request, decides whether earlier results are discarded
 * first.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesSearch;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ArguesSearchCallback extends ApiAsyncTask<ArguesSearch> {

	final SearchFragment owner;
	final boolean refresh;

	ArguesSearchCallback(SearchFragment owner, Fragment fragment,
			boolean refresh) {
		super(fragment);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(ArguesSearch result) {
		super.onSuccess(result);

		ArguesSearch.ArguesSearchData data = result.getData();
		// A refresh replaces the list with the first page of the new search; otherwise the new
		// questions are appended after those already shown.
		if (refresh) {
			owner.questionAdapter.clear();
		}
		owner.questionAdapter.addAll(data.getQuestions());
		owner.questionAdapter.setSelectedIndex(data.getLastpage());
		owner.questionAdapter.setHighlightIndex(data.getPage());
		// Only maxid1, maxid2, sinceid1 and sinceid2 from the response are stored, where the next request reads them.
		owner.questionAdapter.setMaxId1(String.valueOf(data.getMaxid1()));
		owner.questionAdapter.setMaxId2(data.getMaxid2());
		owner.questionAdapter.setSinceId1(String.valueOf(data.getSinceid1()));
		owner.questionAdapter.setSinceId2(String.valueOf(data.getSinceid2()));
		owner.questionAdapter.notifyDataSetChanged();
		owner.getListView().onLoadComplete();
		// Load-more stays attached only while the stored lastpage value is 0; any other value
		// detaches it, so reaching the bottom sends no further request.
		if (owner.questionAdapter.getSelectedIndex() == 0) {
			owner.getListView().setOnLoadMoreListener(
					owner.loadMoreListener);
		} else {
			owner.getListView().setOnLoadMoreListener(null);
		}
		owner.openPage(5);
	}
	
	@Override
	protected void onError(int errno, String error) {
		super.onError(errno, error);
		owner.openPage(5);
	}
}
