/*
 * The list is attached to the adapter only if it has none yet, and the refresh indicator is ended
 * after each reply. The server's lastpage is stored in the selected index and its page in the
 * highlight index, which decides whether load-more stays on and which page comes next.
 */
package com.zenvivel.venus.ui.ganklist;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.StatisticsGetapplist;
import com.zenvivel.venus.model.StatisticsGetapplist.StatisticsGetapplistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Applies one page of the app list to the fragment's itemsAdapter.
 */
class AppAdviceLoadCallback extends
		ApiAsyncTask<StatisticsGetapplist> {

	final AppAdviceFragment owner;
	/**
	 * True for a page-1 reload (the fragment's setanimation flag), so old rows are cleared before
	 * the new ones are added.
	 */
	final boolean refresh;

	AppAdviceLoadCallback(AppAdviceFragment owner, Fragment fragment,
			boolean refresh) {
		super(fragment);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(StatisticsGetapplist response) {
		StatisticsGetapplistData data = response.getData();
		owner.itemsAdapter.setSelectedIndex(data.lastpage);
		owner.itemsAdapter.setHighlightIndex(data.page);
		if (refresh) {
			owner.itemsAdapter.clear();
		}

		owner.itemsAdapter.addAll(data.getApplist());
		
		if(owner.getListView().getAdapter() == null){
			owner.getListView().setAdapter(owner.itemsAdapter);
		}
		
		owner.getListView().onRefreshComplete();

		// A stored lastpage of 1 is read as "no further pages" and removes the load-more listener,
		// so scrolling to the end stops requesting. Any other value keeps the listener attached.
		if (owner.itemsAdapter.getSelectedIndex() != 1) {
			owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
		} else if (owner.itemsAdapter.getSelectedIndex() == 1) {
			owner.getListView().setOnLoadMoreListener(null);
		}

		owner.setListShown(true);
	}

	/**
	 * Errors go only to ApiAsyncTask's default handling; the list's refresh indicator is not ended
	 * here.
	 */
	@Override
	protected void onError(int error_code, String message) {
		super.onError(error_code, message);
	}
}
