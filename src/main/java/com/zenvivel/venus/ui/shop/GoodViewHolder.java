/*
 * Looks up the child views of one inflated mall_good_item card and keeps them in fields for
 * filling. It also registers the owning ShopListFragment as the click listener for the whole card.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

class GoodViewHolder {

    final ShopListFragment owner;

    TextView name;
    ImageView image;
    TextView count;
    TextView price;
    TextView priceLabel;
    TextView oldPrice;
    RelativeLayout oldPriceLayout;

    /**
     * Each cast assumes the id exists in the inflated card with that widget type. findViewById
     * returns null for a missing id, and that only fails later when the field is used.
     */
    public GoodViewHolder(ShopListFragment shopList, View root) {
        owner = shopList;
        name = (TextView) root.findViewById(R.id.good_name);
        image = (ImageView) root.findViewById(R.id.good_image);
        count = (TextView) root.findViewById(R.id.good_count);
        price = (TextView) root.findViewById(R.id.good_price);
        priceLabel = (TextView) root.findViewById(R.id.good_price_label);
        oldPrice = (TextView) root.findViewById(R.id.good_before_price);
        oldPriceLayout = (RelativeLayout) root.findViewById(R.id.good_old_price_layout);
        root.setOnClickListener(shopList);
    }
}
