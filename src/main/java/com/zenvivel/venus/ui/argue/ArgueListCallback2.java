/*
 * Applies one response from the waiting-list request to WaitingListFragment. It copies the two
 * since/max id pairs and the page numbers into itemsAdapter, appends the questions, and pads
 * checkedStates with one unchecked flag per new question. A refresh clears both lists first, so
 * positions in checkedStates keep matching adapter rows. The lastpage value then decides whether
 * scrolling can request another page.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGetnewbiewaiting;
import com.zenvivel.venus.model.ArguesGetnewbiewaiting.ArguesGetnewbiewaitingData;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Handles one page of the waiting list for WaitingListFragment and keeps itemsAdapter and
 * checkedStates in step with each other.
 */
class ArgueListCallback2 extends ApiAsyncTask<ArguesGetnewbiewaiting> {

	final WaitingListFragment owner;
	final boolean refresh;

	ArgueListCallback2(WaitingListFragment owner, Fragment hostFragment,
			boolean refresh) {
		super(hostFragment);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(ArguesGetnewbiewaiting result) {
		// A result that arrives after the activity is gone or finishing is dropped, so nothing is
		// written into a fragment whose activity is closing.
		if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
			return;
		}
		ArguesGetnewbiewaitingData data = result.getData();

		owner.itemsAdapter.setSinceId1(data.getSinceid1());

		owner.itemsAdapter.setSinceId2(data.getSinceid2());

		owner.itemsAdapter.setMaxId1(data.getMaxid1());
		owner.itemsAdapter.setMaxId2(data.getMaxid2());
		owner.itemsAdapter.setLastPage(data.getLastpage());
		owner.itemsAdapter.setPage(data.getPage());

		if (refresh) {
			owner.itemsAdapter.clear();
			owner.checkedStates.clear();
		}
		owner.itemsAdapter.addItems(data.getQuestions());
		// Adding exactly one false per appended question keeps checkedStates the same length as
		// the adapter, so a checked flag at index i belongs to row i.
		for (int i = 0; i < data.getQuestions().size(); i++) {
			owner.checkedStates.add(false);
		}
		if (owner.getListAdapter() == null) {
			owner.setListAdapter(owner.itemsAdapter);
		}
		owner.getListView().loadDone();

		// A lastpage of 1 removes the load-more listener; any other value, including 0, keeps it
		// attached so the next scroll asks for another page.
		if (owner.itemsAdapter.getLastPage() != 1) {
			owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
		} else if (owner.itemsAdapter.getLastPage() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}
		if (data.getQuestions().size() > 0 && refresh) {
			owner.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
		}

		owner.setListShown(true);
	}

}
