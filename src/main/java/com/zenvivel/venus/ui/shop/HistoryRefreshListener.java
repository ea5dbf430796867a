/*
 * Reloads the exchange history from the first page when the list reports a finished pull, calling
 * loadHistory(true) so the current rows are cleared and replaced.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 刷新监听事件
 * 
 */
class HistoryRefreshListener implements ScrollFinishListener {
	final ExchangeHistoryFragment fragment;
	HistoryRefreshListener(ExchangeHistoryFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onScrollFinished(AbsListView view) {
		fragment.loadHistory(true);
	}
}
