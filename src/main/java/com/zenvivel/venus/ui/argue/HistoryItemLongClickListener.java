/*
 * Long-pressing a history row asks whether to delete it. The row's question id is passed to
 * DeleteConfirmListener, and the dialog is kept in HistoryFragment.dialog.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.base.PopupConfig;

class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final HistoryFragment fragment;
	HistoryItemLongClickListener(HistoryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The adapter index is the list position minus two, so position 2 maps to item 0.
		final int questionId = fragment.itemsAdapter.getItem(position - 2)
				.getId_();
		PopupConfig p = new PopupConfig();
		p.setNegativeText("确定删除此记录吗？");
		p.setPositiveListener(new DeleteConfirmListener(this, questionId));
		if (fragment.activity != null) {
			fragment.dialog = fragment.activity.createDialog(p);
		}
		if (fragment.dialog != null && !fragment.dialog.isShowing()) {
			fragment.dialog.show();

		}
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
