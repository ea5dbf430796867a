/*
 * Forwards a click on a Uped list row to GetUpedListActivity.openItem with the clicked view.
 * UpedListAdapter sets that view's tag to the row position.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

/**
 * 点击列表处理
 */
class UpedItemClickListener implements View.OnClickListener {

	final UpedListAdapter adapter;
	
	UpedItemClickListener(UpedListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.activity.openItem(v);
	}
}
