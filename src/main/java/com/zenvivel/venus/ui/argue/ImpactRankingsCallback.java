/*
 * Fills ImpactRankingsFragment's list from one impact-power reply and replaces earlier rows. For
 * status 5 it first copies the current user's entry to the front, so the fragment can draw it as a
 * summary row.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.RankingsImpactpower;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ImpactRankingsCallback extends ApiAsyncTask<RankingsImpactpower> {
	final ImpactRankingsFragment owner;

	ImpactRankingsCallback(ImpactRankingsFragment owner,
			Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(RankingsImpactpower result) {
		// Repeat the current user's entry at the top when within the first 300
		if (this.owner.status == 5) {
			// Finds the first entry with the current user's accountid and a rank of at most 300
			// and inserts it again at index 0, so the user appears twice. The scan stops right
			// after the insert.
			for (int i = 0;; i++) {
				if (i >= result.data.ranking.size())
					break;
				if ((result.data.ranking.get(i).accountid != this.owner.activity
						.getCurrentUser().accountId)
						|| (result.data.ranking.get(i).rank > 300))
					continue;
				result.data.ranking.add(0,
						result.data.ranking.get(i));
				break;
			}
		}
		this.owner.itemsAdapter.clear();
		this.owner.itemsAdapter.addAll(result.getData().getRanking());
		if (this.owner.getListView().getAdapter() == null) {
			this.owner.getListView().setAdapter(this.owner.itemsAdapter);
		}
		this.owner.getListView().onRefreshComplete();
		this.owner.setListShown(true);
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		this.owner.getListView().onRefreshComplete();
		this.owner.setListShown(true);
	}
}
