/*
 * Looks up the avatar, name, gold, point and rank views in a channel_gift_rank_item view, so that
 * ensureList can fill the master and deputy rows. One holder is built per inflated row and none is
 * reused.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class RankItemHolder {
    final ChannelMemberFragment fragment;
    HDPortrait avatar;
    TextView name;
    TextView gold;
    TextView point;
    TextView rank;
    public RankItemHolder(ChannelMemberFragment f ,View view) {
        fragment = f;
        avatar = (HDPortrait) view.findViewById(R.id.channel_gift_rank_portrait);
        name = (TextView) view.findViewById(R.id.channel_gift_rank_name);
        gold = (TextView) view.findViewById(R.id.channel_gift_rank_gold);
        point = (TextView) view.findViewById(R.id.channel_gift_rank_point);
        rank = (TextView) view.findViewById(R.id.channel_gift_rank_rank);
    }
}
