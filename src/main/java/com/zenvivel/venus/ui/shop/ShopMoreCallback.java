/*
 * Applies a getlistbytype response to ShopMoreFragment. It shows the list, stores paging info on
 * the adapter and attaches the adapter on the first success. It then either replaces historyData
 * on refresh or appends the page's items and count to it, gives the adapter the page's items, and
 * resets the load-more listener after each response.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ShopMoreCallback extends ApiAsyncTask<ItemsGetlistbytype> {
	final ShopMoreFragment fragment;
	final boolean refresh;

	ShopMoreCallback(ShopMoreFragment fragment, Fragment f, boolean refresh) {
		super(f);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(ItemsGetlistbytype into) {
		super.onSuccess(into);
		fragment.setListShown(true);
		ItemsGetlistbytype.ItemsGetlistbytypeData data = into.data;

		fragment.itemsAdapter.setLastId(data.lastpage);
		fragment.itemsAdapter.setSinceId(data.page);
		if (fragment.getListAdapter() == null) {
			fragment.setListAdapter(fragment.itemsAdapter);
		}

		if (refresh) {
			fragment.itemsAdapter.clear();
			fragment.historyData = data;
		} else {
			// A later page with no items leaves historyData untouched, though its paging fields
			// below are still updated.
			if (data.items != null && data.items.size() > 0) {
				// count is summed across pages, e.g. 10 then 6 gives 16.
				fragment.historyData.count += data.count;
				fragment.historyData.items.addAll(data.items);
			}
		}

		fragment.historyData.setLastpage(data.lastpage);
		fragment.historyData.setPage(data.page);

		// The adapter was cleared above on refresh, so a refresh shows only this page.
		fragment.itemsAdapter.addAll(data.items);

		fragment.getListView().onLoadComplete();

		fragment.getListView().setOnLoadMoreListener(
				(fragment.itemsAdapter.getSelectedIndex() != 1) ? fragment.loadMoreScrollListener : null);
	}

	@Override
	protected void onError(int status, String errMsg) {
		super.onError(status, errMsg);
		// On failure the adapter is still attached and the list shown, so the list does not stay
		// hidden after setListShown(false).
		if (fragment.getListAdapter() == null) {
			fragment.setListAdapter(fragment.itemsAdapter);
		}
		fragment.setListShown(true);
		fragment.getListView().onLoadComplete();
	}
}
