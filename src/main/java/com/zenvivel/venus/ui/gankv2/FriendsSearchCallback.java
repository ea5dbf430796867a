/*
 * Handles the reply to a user search. On success it clears the friends adapter when refreshing,
 * appends the results, stores lastpage and page, notifies the list and sets load-more by the
 * lastpage value. On error it only calls openPage(5).
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FriendsSearchCallback extends ApiAsyncTask<FriendsSearch> {

	final SearchFragment owner;
	final boolean refresh;

	FriendsSearchCallback(SearchFragment owner, Fragment fragment,
			boolean refresh) {
		super(fragment);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(FriendsSearch result) {
		
		FriendsSearch.FriendsSearchData data = result.getData();
		if (refresh) {
			owner.friendsAdapter.clear();
		}
		owner.friendsAdapter.addAll(data.getResult());
		owner.friendsAdapter.setSelectedIndex(data.getLastpage());
		owner.friendsAdapter.setHighlightIndex(data.getPage());
		owner.friendsAdapter.notifyDataSetChanged();
		owner.getListView().onLoadComplete();
		// Load-more is reattached only when lastpage is 0; SearchLoadMoreListener separately skips
		// loading when the value is 1.
		if (owner.friendsAdapter.getSelectedIndex() == 0) {
			owner.getListView().setOnLoadMoreListener(
					owner.loadMoreListener);
		} else {
			owner.getListView().setOnLoadMoreListener(null);
		}
		owner.openPage(5);
	}

	@Override
	protected void onError(int errno, String error) {
		owner.openPage(5);
	}
}
