/*
 * Holds the avatar, gift photo, nickname and date views of one gift row, cached as the row's tag
 * by GiftListAdapter.getView.
 */
package com.zenvivel.venus.ui.ganklist;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

class GiftViewHolder {
    final GiftListActivity owner;
    GiftViewHolder(GiftListActivity owner) {
        this.owner = owner;
    }
    public HDImageView avatar;
    public HDImageView photo;
    public TextView nickname;
    public TextView date;
}
