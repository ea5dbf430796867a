/*
 * Applies one topics/getlist page to TopicsListFragment. It stores the paging cursors in the
 * adapter, and on a refresh clears the rows and their checked flags. It then appends the new
 * questions with one false flag each, and turns load-more on or off by the last-page flag. A
 * refresh that brings questions also shows a banner with their count.
 */
package com.zenvivel.venus.ui.argue;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsGetlist;
import com.zenvivel.venus.model.TopicsGetlist.TopicsGetlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class TopicsCallback extends ApiAsyncTask<TopicsGetlist> {

	final TopicsListFragment owner;
	final boolean isRefresh;

	TopicsCallback(TopicsListFragment owner, Fragment fragment,
			boolean isRefresh) {
		super(fragment);
		this.owner = owner;
		this.isRefresh = isRefresh;
	}

	@Override
	protected void onSuccess(TopicsGetlist result) {
		if (owner.getActivity() == null || owner.getActivity().isFinishing())
			return;

		TopicsGetlistData data = result.getData();

		// The cursors are saved before any rows change, so the next setListShownInternal call
		// builds on this page.
		owner.itemsAdapter.setSinceId(data.getSinceid());
		owner.itemsAdapter.setMaxId(data.getMaxid());
		owner.itemsAdapter.setLastPage(data.getLastpage());
		owner.itemsAdapter.setPage(data.getPage());

		if (isRefresh) {
			owner.itemsAdapter.clear();
			owner.checkedStates.clear();
		}

		if (owner.getListAdapter() == null)
			owner.setListAdapter(owner.itemsAdapter);

		owner.itemsAdapter.addItems(data.getQuestions());
		// checkedStates keeps one entry per adapter row, each new row starting as false.
		for (int i = 0; i < data.getQuestions().size(); i++) {
			owner.checkedStates.add(false);
		}
		owner.getListView().onLoadComplete();

		// A lastpage of 1 removes the load-more listener; any other value keeps loading on scroll.
		if (owner.itemsAdapter.getLastPage() != 1) {
			owner.getListView().setOnLoadMoreListener(
					owner.loadMoreScrollListener);
		} else if (owner.itemsAdapter.getLastPage() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}

		// The content is pushed down by one action-bar height to make room for the message.
		// Example: 3 new questions on a refresh give 你有3个杠题更新.
		if (data.getQuestions().size() > 0 && isRefresh) {
			owner.setContentTopMargin(owner.getResources()
					.getDimensionPixelSize(
							R.dimen.abc_action_bar_default_height));
			owner.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
		}

		owner.setListShown(true);
	}
	
	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		// UI work is skipped when the fragment is detached or its activity is gone or finishing.
		// Otherwise the loading state is ended so the list is shown.
		if(owner.getActivity() == null || owner.getActivity().isFinishing()
				|| owner.isDetached())
			return;
		owner.getListView().onLoadComplete();
		owner.setListShown(true);
	}
}
