/*
 * Applies one page of the Uped list to GetUpedListActivity. It stores lastpage and page as cursors
 * and clears the list first when reset is set. It then appends the entries, refreshes and shows
 * the list, and removes the load-more listener when the selected index is 1. Errors are reported
 * through CommonUtils.showToast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.FeedsGetupedlist;
import com.zenvivel.venus.model.FeedsGetupedlist.FeedsGetupedlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 被赞列表回调
 */
class UpedListCallback extends ApiAsyncTask<FeedsGetupedlist> {

	final GetUpedListActivity activity;
	final boolean reset;
	
	UpedListCallback(GetUpedListActivity activity, Context context, boolean reset) {
		super(context);
		this.activity = activity;
		this.reset = reset;
	}

	@Override
	protected void onSuccess(FeedsGetupedlist result) {
		super.onSuccess(result);
		FeedsGetupedlistData data = result.data;
		activity.loadCallback.setLastId(data.lastpage);
		activity.loadCallback.setSinceId(data.page);
		
		if(reset) activity.loadCallback.clear();

		activity.loadCallback.addAll(data.lists);
		activity.listFragment.getListView().notifyDataChangedWithEmpty();
		activity.listFragment.setListShown(true);
		// Index 1 detaches paging; any other value attaches activity.scrollListener again after
		// each page.
		activity.listFragment.getListView().setOnLoadMoreListener(activity.loadCallback.getSelectedIndex() == 1 ? null : activity.scrollListener);
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		CommonUtils.showToast(activity, errorMessage);
	}
}
