/*
 * Toggles an exchange-history row's selection while the fragment is in edit mode, keeping the
 * checkbox tag, its drawable and the fragment's selectedIds list in step; outside edit mode a
 * click does nothing.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.R;

class CheckboxClickListener implements View.OnClickListener {
	final HistoryItemHolder holder;

	CheckboxClickListener(HistoryItemHolder holder) {
		super();
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (holder.fragment.editMode) {
			String tag = holder.checkBox.getTag().toString();
			// The tag has the form "state,id" as set by HistoryAdapter, e.g. "uncheck,42" gives
			// tagStr[0] "uncheck" and tagStr[1] "42".
			String[] tagStr = tag.split(",");
			// Any state other than "uncheck" counts as checked, so the click deselects it.
			if (tagStr[0].equals("uncheck")) {
				holder.fragment.selectedIds.add(tagStr[1]);
				holder.checkBox.setBackgroundResource(R.drawable.store_checkbox_yes);
				holder.checkBox.setTag("check," + tagStr[1]);
			} else {
				holder.fragment.selectedIds.remove(tagStr[1]);
				holder.checkBox.setBackgroundResource(R.drawable.store_checkbox_no);
				holder.checkBox.setTag("uncheck," + tagStr[1]);
			}
		}
	}
}
