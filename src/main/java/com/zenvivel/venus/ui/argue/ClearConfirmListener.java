/*
 * Confirms the clear-all dialog: it dismisses the fragment's dialog, empties the stored history,
 * and reloads the list, which HistoryFragment rebuilds from the now-empty store.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

import com.zenvivel.venus.utli.HistoryArgueInfos;

class ClearConfirmListener implements View.OnClickListener {
	final ClearAllMenuListener parent;
	ClearConfirmListener(ClearAllMenuListener parent) {
		this.parent = parent; 
	}
	@Override
	public void onClick(View v) {
		if (parent.fragment.dialog != null) {
			parent.fragment.dialog.cancel();
		}
		HistoryArgueInfos.getInstance(parent.fragment.getActivity()).clear();
		parent.fragment.setListShownInternal(true, false);
	}
}
