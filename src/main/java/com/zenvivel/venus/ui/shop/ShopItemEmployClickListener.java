/*
 * Click listener on a shop row's use button. It forwards the row position and entry, fixed when
 * the adapter bound the row, to the owning activity's confirmUseItem.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;

class ShopItemEmployClickListener implements View.OnClickListener {
    final ShopItemAdapter adapter;
    final ItemsGetpackageDataItems item;
    final int position;

    ShopItemEmployClickListener(ShopItemAdapter adapter, int position, ItemsGetpackageDataItems item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.confirmUseItem(position, item);
    }
}
