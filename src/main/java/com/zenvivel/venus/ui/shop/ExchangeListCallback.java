/*
 * Receives a page of exchange items for ExchangeListFragment, either replacing its data on refresh
 * or appending to it. It then pushes the items into the adapter and ends the list's loading state.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ExchangeListCallback extends
		ApiAsyncTask<ItemsGetlistbytype> {
	
	final ExchangeListFragment fragment;

	final boolean refresh;

	ExchangeListCallback(ExchangeListFragment fragment, Fragment mFragment,
			boolean refresh) {
		super(mFragment);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(ItemsGetlistbytype result) {
		super.onSuccess(result);
		fragment.setListShown(true);
		ItemsGetlistbytype.ItemsGetlistbytypeData data = result.data;
		fragment.itemsAdapter.setLastId(data.lastpage);
		fragment.itemsAdapter.setSinceId(data.page);
		if (fragment.getListAdapter() == null)
			fragment.setListAdapter(fragment.itemsAdapter);
		// On refresh the adapter is cleared and listData replaced; otherwise a non-empty page adds
		// its count and items onto the existing listData, which must already exist from an earlier
		// refresh.
		if (refresh) {
			fragment.itemsAdapter.clear();
			fragment.listData = data;
		} else {
			if (data.items != null && data.items.size() > 0) {
				fragment.listData.count += data.count;
				fragment.listData.items.addAll(data.items);
			}
		}
		fragment.listData.setLastpage(data.lastpage);
		fragment.listData.setPage(data.page);
		fragment.itemsAdapter.addAll(data.items);
		fragment.getListView().onLoadComplete();
		// Load-more stays attached unless the adapter's getSelectedIndex() returns 1.
		fragment.getListView()
				.setOnLoadMoreListener(fragment.itemsAdapter.getSelectedIndex() != 1 ? fragment.loadMoreScrollListener
						: null);
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);
		// On failure the adapter is still attached and the list shown, so the screen leaves its
		// loading state.
		if (fragment.getListAdapter() == null)
			fragment.setListAdapter(fragment.itemsAdapter);
		fragment.setListShown(true);
		fragment.getListView().onLoadComplete();
	}
}
