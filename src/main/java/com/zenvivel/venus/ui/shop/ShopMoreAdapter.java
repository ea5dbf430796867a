/*
 * Lays out more-goods items two to a row: getCount reports rows rather than items, and getView
 * binds items 2*position and 2*position+1 into a recycled ShopRowHolder.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;

/**
 * 更多商品adapter
 * 
 */
class ShopMoreAdapter extends BaseListAdapter<Common.ItemBasicInfo> {

	final ShopMoreFragment fragment;

	ShopMoreAdapter(ShopMoreFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The item count halved and rounded up, e.g. 5 items give (5-1)/2+1 = 3 rows, 4 give 2,
		// and 0 gives 0.
		return (this.items.size() <= 0) ? 0 : (this.items.size() - 1) / 2 + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopRowHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.mall_exchange_item, null, false);
			holder = new ShopRowHolder(fragment, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ShopRowHolder) convertView.getTag();
		}

		for (int i = 0; i < 2; i++) {
			// idx is the absolute item index, e.g. position 1 covers items 2 and 3.
			int idx = position * 2 + i;
			if (idx < items.size()) {
				holder.bindItem(idx, fragment.itemsAdapter.getItem(idx));
			} else {
				// Past the end, null makes ShopRowHolder hide that cell, as in the last row of an
				// odd count.
				holder.bindItem(idx, null);
			}
		}

		return convertView;
	}

}
