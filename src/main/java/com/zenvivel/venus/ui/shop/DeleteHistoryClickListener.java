/*
 * Handles taps on the bottom delete button: it disables the button against repeat taps and hands
 * off to ensureList, which sends the delete request.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

/**
 * 删除处理
 * 
 */
class DeleteHistoryClickListener implements View.OnClickListener {
	final ExchangeHistoryFragment fragment;

	DeleteHistoryClickListener(ExchangeHistoryFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.deleteButton.setEnabled(false);
		fragment.ensureList();
	}

}
