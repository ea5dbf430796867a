/*
 * Handles the shop list reply for ShopsGetListActivity. On success it replaces the adapter's
 * contents with the returned items. On both success and error it ends the pull-to-refresh state
 * and shows the list.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GetListCallback extends ApiAsyncTask<ShopsGetlist> {

	final ShopsGetListActivity activity;

	GetListCallback(ShopsGetListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(ShopsGetlist result) {
		super.onSuccess(result);
		// Once the activity is finishing, no views are touched, so the refresh state is left as it
		// is.
		if (activity.isFinishing())
			return;

		activity.listAdapter.clear();
		activity.listAdapter.addAll(result.data.items);
		activity.listFragment.getListView().onRefreshComplete();
		activity.listFragment.setListShown(true);

	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		activity.listFragment.getListView().onRefreshComplete();
		activity.listFragment.setListShown(true);
	}
}
