/*
 * List adapter for the gift scroll view that holds package items and leaves each row's view to
 * GiftItemsFragment.bindItemView. That keeps display and selection logic in the fragment, while
 * the adapter only stores the data.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallDataItems;

class GiftItemAdapter extends BaseListAdapter<ItemsGetpackageallDataItems> {

    final GiftItemsFragment giftFragment;

    public GiftItemAdapter(GiftItemsFragment giftFragment, Context context) {
        super(context);
        this.giftFragment = giftFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item at this position is passed along, so the fragment needs no copy of the list.
        return giftFragment.bindItemView(position, convertView, parent, getItem(position));
    }

}
