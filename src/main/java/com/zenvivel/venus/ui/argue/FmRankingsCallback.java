/*
 * Fills FmRankingsFragment's list from one FM ranking reply and replaces all earlier rows. Success
 * and failure both end the pull-to-refresh and show the list.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.RankingsFm;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FmRankingsCallback extends ApiAsyncTask<RankingsFm> {
	final FmRankingsFragment owner;

	FmRankingsCallback(FmRankingsFragment owner,
			Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(RankingsFm result) {
		this.owner.itemsAdapter.clear();
		this.owner.itemsAdapter.addAll(result.getData().getRanking());
		// The adapter is attached only on the first successful reply; later replies reuse it.
		if (this.owner.getListView().getAdapter() == null) {
			this.owner.getListView().setAdapter(this.owner.itemsAdapter);
		}
		this.owner.getListView().onRefreshComplete();
		this.owner.setListShown(true);
	}

	/**
	 * Failures leave any earlier rows in place.
	 */
	@Override
	protected void onError(int errorCode, String message) {
		this.owner.getListView().onRefreshComplete();
		this.owner.setListShown(true);
	}
}
