/*
 * Looks up the name, image, stock, price and old-price views of one inflated mall_good_item tile
 * and registers ShopItemsFragment as the tile's click listener, so MallSectionsCallback can fill
 * the fields directly.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

class GoodViewHolder2 {

	TextView nameText;

	ImageView image;

	TextView countText;

	TextView priceText;

	TextView priceLabel;

	TextView oldPriceText;

	RelativeLayout oldPriceLayout;
	
	final ShopItemsFragment mallFragment;

	public GoodViewHolder2(ShopItemsFragment mallFragment, View view) {
		this.mallFragment = mallFragment;
		nameText = (TextView) view.findViewById(R.id.good_name);
		image = (ImageView) view.findViewById(R.id.good_image);
		countText = (TextView) view.findViewById(R.id.good_count);
		priceText = (TextView) view.findViewById(R.id.good_price);
		priceLabel = (TextView) view.findViewById(R.id.good_price_label);
		oldPriceText = (TextView) view.findViewById(R.id.good_before_price);
		oldPriceLayout = (RelativeLayout) view
				.findViewById(R.id.good_old_price_layout);
		// The whole tile is clickable; the callback tags it with its item for the fragment's click
		// handler.
		view.setOnClickListener(mallFragment);
	}

}
