/*
 * Caches the four views of one channel row, looked up once when ChannelAdapter inflates the row so
 * that recycled rows skip findViewById. The add button is the view that ChannelAdapter tags with
 * the channel id and selection marker.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class ChannelViewHolder {

    final ChannelChooseFragment host;
    TextView titleView;
    TextView descView;
    ImageView iconView;
    ImageView addButton;

    public ChannelViewHolder(ChannelChooseFragment ch, View v) {
        host = ch;
        titleView = (TextView) v.findViewById(R.id.choose_name);
        descView = (TextView) v.findViewById(R.id.choose_desc);
        iconView = (ImageView) v.findViewById(R.id.choose_image);
        addButton = (ImageView) v.findViewById(R.id.choose_add_or_exit);

    }
}
