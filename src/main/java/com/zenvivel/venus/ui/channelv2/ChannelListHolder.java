/*
 * Holds the icon and title views of one channel_list_layout row for
 * ChannelDetailFragment.addMemberViews, looked up once by id in the constructor.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class ChannelListHolder {

    final ChannelDetailFragment channelFragment;
    ImageView icon;
    TextView title;
    View itemView;

    public ChannelListHolder(ChannelDetailFragment fragment, View v) {
        channelFragment = fragment;
        itemView = v;
        icon = (ImageView) itemView.findViewById(R.id.channel_list_img);
        title = (TextView) itemView.findViewById(R.id.channel_list_txt);
    }

}
