package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGetnewbiewaiting;
import com.zenvivel.venus.model.ArguesGetnewbiewaiting.ArguesGetnewbiewaitingData;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Handles one page of the waiting list for WaitingListFragment and keeps adapter2 and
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
		// Drops the result once the fragment has no activity or the activity is finishing, so
		// nothing touches views that are going away.
		if (owner.getActivity() == null || owner.getActivity().isFinishing()) {
			return;
		}
		ArguesGetnewbiewaitingData data = result.getData();

		// Paging fields are stored before any clear, so they always come from the newest response.
		owner.adapter2.setSinceId1(data.getSinceid1());

		owner.adapter2.setSinceId2(data.getSinceid2());

		owner.adapter2.setMaxId1(data.getMaxid1());
		owner.adapter2.setMaxId2(data.getMaxid2());
		owner.adapter2.setLastPage(data.getLastpage());
		owner.adapter2.setPage(data.getPage());

		// On refresh both lists are emptied together, so they start again from index 0 in step.
		if (refresh) {
			owner.adapter2.clear();
			owner.checkedStates.clear();
		}
		owner.adapter2.addItems(data.getQuestions());
		// One unchecked flag per new item keeps checkedStates index-aligned with the adapter. For
		// example, 10 rows plus 5 new rows gives 15 flags.
		for (int i = 0; i < data.getQuestions().size(); i++) {
			owner.checkedStates.add(false);
		}
		if (owner.getListAdapter() == null) {
			owner.setListAdapter(owner.adapter2);
		}
		owner.getListView().loadDone();

		// A lastPage of 1 removes the load-more listener. Any other value keeps it attached.
		if (owner.adapter2.getLastPage() != 1) {
			owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
		} else if (owner.adapter2.getLastPage() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}
		if (data.getQuestions().size() > 0 && refresh) {
			owner.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
		}

		owner.setListShown(true);
	}

}
