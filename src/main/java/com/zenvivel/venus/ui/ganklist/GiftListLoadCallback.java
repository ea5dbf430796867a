/*
 * Applies one page of items/getitemlistbyvoice to GiftListActivity's adapter. The server's
 * lastpage goes to the selected index and its page to the highlight index. Rows are cleared first
 * on a refresh, then appended, and the list's refresh is ended. No adapter is attached here,
 * because the activity attaches it in findViews.
 */
package com.zenvivel.venus.ui.ganklist;

import android.content.Context;

import com.zenvivel.venus.model.ItemsGetitemlistbyvoice;
import com.zenvivel.venus.model.ItemsGetitemlistbyvoice.ItemsGetitemlistbyvoiceData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GiftListLoadCallback extends ApiAsyncTask<ItemsGetitemlistbyvoice> {

	final GiftListActivity owner;
	final boolean refresh;

	GiftListLoadCallback(GiftListActivity owner, Context context,
			boolean refresh) {
		super(context);
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(ItemsGetitemlistbyvoice response) {
		ItemsGetitemlistbyvoiceData data = response.getData();
		owner.adapter.setSelectedIndex(data.lastpage);
		owner.adapter.setHighlightIndex(data.page);
		if (refresh) {
			owner.adapter.clear();
		}
		owner.adapter.addAll(data.getItems());
		owner.listView.onRefreshComplete();
		// A lastpage of 1 removes the load-more listener so that no further pages are requested.
		// Any other value (re)attaches it.
		if (owner.adapter.getSelectedIndex() != 1) {
		    owner.listView.setOnLoadMoreListener(owner.loadMoreListener);
		} else if (owner.adapter.getSelectedIndex() == 1) {
		    owner.listView.setOnLoadMoreListener(null);
		}
	}

	@Override
	protected void onError(int error_code, String message) {
		// Besides the default error handling, the list is told the load failed so that it can
		// leave its loading state.
		super.onError(error_code, message);
		owner.listView.onLoadFailed();
	}
}
