/*
 * View holder for one shop list row, caching the icon, name and buy button that
 * ShopsGetListAdapter looks up once for each inflated row.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

 class ItemViewHolder2 {

	final ShopsGetListActivity activity;
	
	ItemViewHolder2(ShopsGetListActivity activity) {
		super();
		this.activity = activity;
	}

	HDImageView icon;

	TextView nameView;

	Button buyButton;
	
	
}
