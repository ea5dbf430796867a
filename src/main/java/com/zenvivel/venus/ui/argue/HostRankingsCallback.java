/*
 * Fills HostRankingsFragment's list from one host ranking reply, replaces all earlier rows and
 * attaches the adapter on first use. Both outcomes end the pull-to-refresh and show the list.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.RankingsHost;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class HostRankingsCallback extends ApiAsyncTask<RankingsHost> {
	final HostRankingsFragment owner;

	HostRankingsCallback(HostRankingsFragment owner,
			Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(RankingsHost result) {
		this.owner.itemsAdapter.clear();
		this.owner.itemsAdapter.addAll(result.getData().getRanking());
		// Attaching only when the list has no adapter keeps one adapter across repeated replies.
		if (this.owner.getListView().getAdapter() == null) {
			this.owner.getListView().setAdapter(this.owner.itemsAdapter);
		}
		this.owner.getListView().onRefreshComplete();
		this.owner.setListShown(true);
	}

	/**
	 * On failure the refresh is ended, the list shown and the error toasted; any earlier rows stay
	 * in place.
	 */
	@Override
	protected void onError(int errorCode, String message) {
		this.owner.getListView().onRefreshComplete();
		this.owner.setListShown(true);
		CommonUtils.showToast(this.owner.getActivity(), message);
	}
}
