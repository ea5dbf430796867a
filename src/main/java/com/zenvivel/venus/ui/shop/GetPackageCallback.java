/*
 * Loads one page of package items into the activity's list. A refresh clears the rows first, and
 * otherwise the page is appended. Both outcomes stop the pull indicator and show the list, and
 * neither touches views once the activity is finishing.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GetPackageCallback extends ApiAsyncTask<ItemsGetpackage> {

	final GetPackageV2Activity activity;
	final boolean isRefresh;

	GetPackageCallback(GetPackageV2Activity activity, Fragment f,
			boolean isRefresh) {
		super(f);
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	protected void onSuccess(ItemsGetpackage result) {
		super.onSuccess(result);
		if (!activity.isFinishing()) {
			ItemsGetpackage.ItemsGetpackageData data = result.data;
			// The adapter's selected index holds the reply's lastpage value. Load-more is attached
			// only while that value is not 1, which matches the check in
			// GetPackageLoadMoreListener.
			activity.listAdapter.setSelectedIndex(data.lastpage);
			activity.listAdapter.setHighlightIndex(data.page);
			if (isRefresh) {
				activity.listAdapter.clear();
			}
			activity.listFragment.setListShown(true);
			activity.listAdapter.addAll(data.items);
			activity.listFragment.getListView().onRefreshComplete();
			activity.listFragment.getListView().setOnLoadMoreListener(
					activity.listAdapter.getSelectedIndex() != 1 ? activity.loadMoreListener
							: null);
		}
	}

	@Override
	protected void onError(int errorCode, String errorMsg) {
		super.onError(errorCode, errorMsg);
		if (!activity.isFinishing()) {
			activity.listFragment.setListShown(true);
			activity.listFragment.getListView().onRefreshComplete();
		}
	}
}
