/*
 * Handles the reply to a delete request sent by ExchangeHistoryFragment.ensureList: it re-enables
 * the delete button, shows the server message, reloads the list, and hides the bottom delete bar
 * when no rows remain.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.ItemsRmbuylog;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 删除兑换记录的请求处理
 * 
 */
class DeleteHistoryCallback extends ApiAsyncTask<ItemsRmbuylog> {
	final ExchangeHistoryFragment fragment;

	DeleteHistoryCallback(ExchangeHistoryFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(ItemsRmbuylog rmbuylog) {
		super.onSuccess(rmbuylog);
		// The button is re-enabled on both success and error because DeleteHistoryClickListener
		// disabled it before sending.
		fragment.deleteButton.setEnabled(true);
		CommonUtils.showToast(fragment.getActivity(), rmbuylog.message);

		fragment.getListView().refreshList();
		// The bottom delete bar is hidden when the adapter reports zero rows at this point.
		if (fragment.itemsAdapter.getCount() == 0) {
			fragment.deleteLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onError(int status, String errMsg) {
		super.onError(status, errMsg);
		fragment.deleteButton.setEnabled(true);
	}
}
