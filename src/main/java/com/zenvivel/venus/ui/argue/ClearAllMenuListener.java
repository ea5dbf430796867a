/*
 * Opens a confirmation dialog for wiping the whole history list when the menu item is chosen, and
 * stores it in HistoryFragment.dialog so ClearConfirmListener can cancel it.
 */
package com.zenvivel.venus.ui.argue;

import android.view.MenuItem;

import com.zenvivel.venus.base.PopupConfig;

class ClearAllMenuListener implements MenuItem.OnMenuItemClickListener {
	final HistoryFragment fragment;
	ClearAllMenuListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		PopupConfig p = new PopupConfig();
		p.setNegativeText("确定清空所有历史记录吗？");
		p.setPositiveListener(new ClearConfirmListener(this));
		if (fragment.activity != null) {
			fragment.dialog = fragment.activity.createDialog(p);
		}
		if (fragment.dialog != null && !fragment.dialog.isShowing()) {
			fragment.dialog.show();
		}
		// Returning false leaves the click unconsumed for the menu's normal handling.
		return false;
	}
}
