/*
 * Holds the views of one gift-ranking row. They are found once by id in channel_gift_rank_item, so
 * GiftRankAdapter can rebind recycled rows without looking them up again.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

/*** 礼物排行列表项布局 */
class GiftRankItemHolder {
    final GiftRankFragment fragment;
    HDPortrait portrait;
    TextView nameText;
    TextView goldText;
    TextView pointText;
    /**
     * Shows either a top-three drawable or the rank number as text.
     */
    TextView rankText;

    public GiftRankItemHolder(GiftRankFragment fragment, View itemView) {
        this.fragment = fragment;
        portrait = (HDPortrait) itemView.findViewById(R.id.channel_gift_rank_portrait);
        nameText = (TextView) itemView.findViewById(R.id.channel_gift_rank_name);
        goldText = (TextView) itemView.findViewById(R.id.channel_gift_rank_gold);
        pointText = (TextView) itemView.findViewById(R.id.channel_gift_rank_point);
        rankText = (TextView) itemView.findViewById(R.id.channel_gift_rank_rank);
    }
}
