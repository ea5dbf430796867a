/*
 * Handles the reply to an applicant-list request started by ApplicantListFragment. On success it
 * stores the response's paging values in the fragment's adapter and replaces or appends the rows.
 * It attaches the adapter on first load and enables load-more unless the adapter's selected index
 * is 1. On error it marks the list load as failed.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmHostapplicants;
import com.zenvivel.venus.model.FmHostapplicants.FmHostapplicantsData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ApplicantListCallback extends ApiAsyncTask<FmHostapplicants> {
	final ApplicantListFragment owner;
	final boolean refresh;

	ApplicantListCallback(ApplicantListFragment owner, Fragment fragment,
			boolean refresh) {
		super(fragment);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(FmHostapplicants value) {
		super.onSuccess(value);
		FmHostapplicantsData data = value.data;
		// The values are stored crosswise: sinceid becomes the first id, maxid the since id and
		// page the highlight index. setListShownInternal reads them back to build the next
		// request.
		owner.itemsAdapter.setFirstId(data.sinceid);
		owner.itemsAdapter.setSinceId(data.maxid);
		owner.itemsAdapter.setLastId(data.lastpage);
		owner.itemsAdapter.setHighlightIndex(data.page);
		// refresh mirrors the isEmpty flag of the request, so a fresh load drops the old rows
		// before the new page is added.
		if (refresh) {
			owner.itemsAdapter.clear();
		}
		owner.itemsAdapter.addAll(data.items);
		if (owner.getListView().getAdapter() == null) {
			owner.getListView().setAdapter(owner.itemsAdapter);
		}
		owner.getListView().onLoadFinished();
		if (owner.itemsAdapter.getSelectedIndex() != 1) {

			owner.getListView().setOnLoadMoreListener(
					owner.loadMoreScrollListener);
		} else if (owner.itemsAdapter.getSelectedIndex() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}
		owner.setListShown(true);
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		owner.getListView().onLoadFailed();
	}
}
