/*
 * Handles the result of the listen-power rankings request for its owning fragment: on success it
 * fills the owner's adapter with the returned rows, attaching the adapter to the list only the
 * first time, and on either outcome it ends the refresh indicator and shows the list.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.RankingsListenpower;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ListenPowerLoadCallback extends ApiAsyncTask<RankingsListenpower>{
	final ListenPowerRankingsFragment owner;
	ListenPowerLoadCallback(ListenPowerRankingsFragment owner,
			Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}
	@Override
	protected void onDataLoaded(RankingsListenpower result) {
		if(owner.status == 5){
			// copy the current user's entry to the top so it can be shown as the header row
			for(int i =0;i<result.data.ranking.size();i++){
				if(result.data.ranking.get(i).accountid == owner.activity.getCurrentUser().accountId && result.data.ranking.get(i).rank <= 300){
					result.data.ranking.add(0, result.data.ranking.get(i));
					// Stops after the first match, because the insert shifts the matched entry to
					// index i+1, so continuing would match it again on every pass.
					break;
				}
			}	

		}
		owner.itemsAdapter.clearItems();
		owner.itemsAdapter.addItems(result.getData().getRanking());
		if(owner.getListView().getAdapter() == null){
			owner.getListView().setAdapter(owner.itemsAdapter);
		}
		owner.getListView().onRefreshComplete();
		owner.setListShown(true);

	}
	

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		owner.getListView().onRefreshComplete();
		owner.setListShown(true);
	}
	
}
