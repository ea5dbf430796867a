/*
 * Caches one item row's title, image wrapper and subtitle views, plus the ItemsActivity that
 * created it.
 */
package com.zenvivel.venus.ui.gank;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageWrapper;

class ItemsViewHolder {
    public TextView titleView;
    public HDImageWrapper imageWrapper;
    public TextView subtitleView;

    final ItemsActivity activity;

    ItemsViewHolder(ItemsActivity activity) {
        this.activity = activity;
    }
}
