/*
 * Merges one page of the blacklist into GetByPassActivity's loadCallback list. It stores the page
 * cursors and clears the list first when reset is set. It then appends the entries, refreshes and
 * shows the list view, and sets or removes the load-more listener. Errors appear as a long toast.
 * Neither path touches the UI once the activity is finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenvivel.venus.model.FeedsGetbypasslist;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 黑名单
 */
class ByPassListCallback extends ApiAsyncTask<FeedsGetbypasslist> {

	final GetByPassActivity activity;
	final boolean reset;
	
	ByPassListCallback(GetByPassActivity activity, Fragment fragment, boolean reset) {
		super(fragment);
		this.activity = activity;
		this.reset = reset;
	}
	
	@Override
	protected void onSuccess(FeedsGetbypasslist result) {
		super.onSuccess(result);
		if(!activity.isFinishing()) {
			activity.loadCallback.setSinceId(result.data.page);
			activity.loadCallback.setLastId(result.data.lastpage);
			if(reset) {
				activity.loadCallback.clear();
			}
			
			activity.loadCallback.addAll(result.data.lists);
			activity.listFragment.getListView().notifyDataChangedWithEmpty();
			activity.listFragment.setListShown(true);
			// When getSelectedIndex() is 1 the load-more listener is set to null, so paging stops.
			// Any other value attaches activity.scrollListener again after each page.
			activity.listFragment.getListView().setOnLoadMoreListener(activity.loadCallback.getSelectedIndex() == 1 ? null : activity.scrollListener);
		}
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		if(!activity.isFinishing()) Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show();
	}
}
