/*
 * Lays out the follow-suggestion list as a grid of rows holding three items each. It reuses row
 * views through the holder stored in the view tag, and fills each slot from the activity's
 * feedAdapter.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FeedsGetpushlist.FeedsGetpushlistDataLists;

class FocusGridAdapter extends BaseListAdapter<FeedsGetpushlistDataLists> {

	final CompleteFucosActivity activity;

	FocusGridAdapter(CompleteFucosActivity activity, Context context) {
		super(context);
		this.activity = activity;

	}

	@Override
	public int getCount() {
		// Returns ceil(n / 3) rows. For example, 7 items give (7 - 1) / 3 + 1 = 3 rows. An empty
		// list still reports one row, and all three of its slots are bound to null and hidden.
		return this.items.size() <= 0 ? 1 : ((this.items.size() - 1) / 3 + 1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		FocusCellHolder holder;
		// A new row view is inflated only when there is no recycled one. Otherwise the holder
		// stored in its tag is reused.
		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(R.layout.complete_focus_cell, null, false);
			holder = new FocusCellHolder(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FocusCellHolder) convertView.getTag();
		}

		for (int i = 0; i < 3; i++) {
			// itemIndex is the absolute item index. Slots past the end get null and are hidden.
			int itemIndex = position * 3 + i;
			// Row 2 with 7 items binds indexes 6, 7 and 8. Only index 6 is below the size, so
			// slots 7 and 8 are hidden.
			holder.bindRow(itemIndex, itemIndex < this.items.size() ? activity.feedAdapter.getItem(itemIndex) : null);
		}
		return convertView;
	}

}
