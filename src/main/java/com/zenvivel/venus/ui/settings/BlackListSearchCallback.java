/*
 * Applies a page of user search results to BlackListChangeActivity. It stores the page and
 * last-page cursors in resultLoader, adds the rows, ends the load-more state and turns pulling
 * back on. Load-more stays attached only while the loader's selected index is not 1. Both handlers
 * skip this UI work once the activity is finishing.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BlackListSearchCallback extends ApiAsyncTask<FriendsSearch> {
	final BlackListChangeActivity activity;
	final boolean loadMore;
	
	BlackListSearchCallback(BlackListChangeActivity activity,Context context, boolean loadMore){
		super(context);
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	protected void onSuccess(FriendsSearch result) {
		super.onSuccess(result);
		
		if (!activity.isFinishing()) {
			FriendsSearch.FriendsSearchData data = result.data;
			activity.resultLoader.setLastId(data.lastpage);
			activity.resultLoader.setSinceId(data.page);

			// A true flag clears the old rows first, so the page replaces the list.
			if (loadMore) {
				activity.resultLoader.clear();
			}

			activity.resultLoader.addAll(data.result);
			activity.listFragment.getListView().onLoadComplete();
			activity.listFragment.setPullEnabled(true);
			activity.listFragment.getListView().setOnLoadMoreListener(activity.resultLoader.getSelectedIndex() != 1? activity.listListener : null);
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		if (!activity.isFinishing()) {
			// On failure the spinner is stopped and pulling turned back on, so the list can be
			// pulled again.
			activity.listFragment.getListView().onLoadComplete();
			activity.listFragment.setPullEnabled(true);
		}
	}
}
