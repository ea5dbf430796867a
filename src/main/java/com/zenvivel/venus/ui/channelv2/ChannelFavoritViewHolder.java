/*
 * Holds the views of one favorite-list row, looked up once from the inflated row so the adapter
 * can fill them on every reuse without searching again.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDImageView;

class ChannelFavoritViewHolder {

    final ChannelClassifyDetailActivity activity;

    public ChannelFavoritViewHolder(ChannelClassifyDetailActivity activity, View view) {
        this.activity = activity;

        // The ids must exist in the row layout passed in; findViewById returns null for a missing
        // id, leaving the matching field null.
        icon = (HDImageView) view.findViewById(R.id.channel_favorit_item_icon);
        heat = (TextView) view.findViewById(R.id.channel_favorit_item_heat);
        nickname = (TextView) view.findViewById(R.id.channel_favorit_item_nickname);
        follow = (TextView) view.findViewById(R.id.channel_favorit_item_follow);
        describe = (TextView) view.findViewById(R.id.channel_favorit_item_describe);
        classifyText = (TextView) view.findViewById(R.id.channel_favorit_classify_text);
        newTopicsText = (TextView) view.findViewById(R.id.channel_new_topics_text);
    }

    /**
     * icon
     */
    public HDImageView icon;

    /**
     * 热度
     */
    public TextView heat;

    /**
     * 抬长姓名
     */
    public TextView nickname;

    /**
     * 跟随数
     */
    public TextView follow;

    /**
     * 描述
     */
    public TextView describe;

    /**
     * 分类Text
     */
    public TextView classifyText;

    /**
     * 新话题数
     */
    public TextView newTopicsText;
}
