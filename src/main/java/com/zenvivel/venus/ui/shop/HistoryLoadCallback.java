/*
 * Applies a getrbuylist response to ExchangeHistoryFragment. It stores paging info on the adapter,
 * attaches the adapter on the first success, replaces or extends historyData and the adapter's
 * rows according to the refresh flag given by loadHistory, and ends the list's loading state.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ItemsGetrbuylist;
import com.zenvivel.venus.model.ItemsGetrbuylist;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 历史数据的请求处理
 * 
 */
class HistoryLoadCallback extends ApiAsyncTask<ItemsGetrbuylist> {
	final ExchangeHistoryFragment fragment;
	final boolean refresh;

	HistoryLoadCallback(ExchangeHistoryFragment fragment, Context context, boolean refresh) {
		super(context);
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(ItemsGetrbuylist into) {
		super.onSuccess(into);
		ItemsGetrbuylist.ItemsGetrbuylistData data = into.data;

		if (fragment.editMenuItem != null) {
			fragment.editMenuItem.setEnabled(true);
		}

		// On the first response historyData becomes this page itself, so the identity check below
		// skips appending it to itself.
		if (fragment.historyData == null) {
			fragment.historyData = data;
		}
		fragment.itemsAdapter.setLastId(data.lastpage);
		fragment.itemsAdapter.setSinceId(data.page);
		if (fragment.getListAdapter() == null) {
			fragment.setListAdapter(fragment.itemsAdapter);
		}

		// A refresh clears the rows and makes this page the whole history; a later page is
		// appended to historyData's items.
		if (refresh) {
			fragment.itemsAdapter.clear();
			fragment.historyData = data;
		} else if (fragment.historyData != data) {
			fragment.historyData.items.addAll(data.items);
		}

		fragment.historyData.setLastpage(data.lastpage);
		fragment.historyData.setPage(data.page);

		// The adapter gets only the new page's items, after it has been cleared on refresh.
		fragment.itemsAdapter.addAll(data.items);

		fragment.getListView().onLoadComplete();

		// Load-more stays enabled unless the adapter's selected index is 1.
		fragment.getListView().setOnLoadMoreListener(
				(fragment.itemsAdapter.getSelectedIndex() != 1) ? fragment.loadMoreScrollListener : null);
	}

	@Override
	protected void onError(int status, String errMsg) {
		super.onError(status, errMsg);
		// The loading state is ended on failure as well, so the list does not stay in it.
		fragment.getListView().onLoadComplete();
	}
}
