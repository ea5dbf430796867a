/*
 * Plain holder for one anchor grid cell's avatar and two text views, filled in by the code that
 * inflates the cell.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

class AnchorViewHolder {
    final ChannelAnchorSetActivity activity;
    HDImageView avatar;
    TextView nameView;
    TextView infoView;

    AnchorViewHolder(ChannelAnchorSetActivity activity) {
        this.activity = activity;
    }
}
