/*
 * Holds the views of one shop item row, looked up once from the inflated row so ShopItemsCallback
 * can fill them, and makes the shop fragment the row's click listener.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

class ItemViewHolder {

	TextView nameText;
	ImageView image;
	TextView countText;
	TextView priceText;
	TextView priceLabel;
	TextView beforePriceText;
	RelativeLayout oldPriceLayout;
	final ShopItemsFragment2 shopFragment;

	public ItemViewHolder(ShopItemsFragment2 shopFragment, View view) {
		this.shopFragment = shopFragment;
		nameText = (TextView) view.findViewById(R.id.good_name);
		image = (ImageView) view.findViewById(R.id.good_image);
		countText = (TextView) view.findViewById(R.id.good_count);
		priceText = (TextView) view.findViewById(R.id.good_price);
		priceLabel = (TextView) view.findViewById(R.id.good_price_label);
		beforePriceText = (TextView) view.findViewById(R.id.good_before_price);
		oldPriceLayout = (RelativeLayout) view.findViewById(R.id.good_old_price_layout);
		// Every row click goes to the fragment's onClick, which reads back the tags the callback
		// sets on this row.
		view.setOnClickListener(shopFragment);
	}

}
