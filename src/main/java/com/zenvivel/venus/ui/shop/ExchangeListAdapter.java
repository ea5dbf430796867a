/*
 * Lays out the exchange item list as rows of two. Each row position maps onto two indexes of the
 * flat item list, which are bound through an ExchangeRowHolder cached in the row's tag.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;

class ExchangeListAdapter extends BaseListAdapter<Common.ItemBasicInfo> {

	final ExchangeListFragment fragment;

	ExchangeListAdapter(ExchangeListFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	// two items per row
	@Override
	public int getCount() {
		// The count rounds up: 5 items give (4 / 2) + 1 = 3 rows, and 0 items give 0.
		return items.size() <= 0 ? 0 : ((items.size() - 1) / 2) + 1;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ExchangeRowHolder holder;
		int itemPos;
		if (v == null) {
			v = LayoutInflater.from(fragment.activity).inflate(
					R.layout.mall_exchange_item, null, false);
			holder = new ExchangeRowHolder(fragment, v, position);
			v.setTag(holder);
		} else {
			holder = (ExchangeRowHolder) v.getTag();
		}

		// Both slots are rebound on every call, so a recycled row never keeps old items; an index
		// past the end, such as 5 in the last row of 5 items, binds null.
		for (int i = 0; i < 2; i++) {
			itemPos = (position * 2) + i;
			if (itemPos < items.size()) {
				holder.bindItem(itemPos,
						fragment.itemsAdapter.getItem(itemPos));
			} else {
				holder.bindItem(itemPos, null);
			}
		}

		return v;
	}

}
