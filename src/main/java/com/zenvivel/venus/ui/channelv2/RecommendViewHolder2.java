/*
 * Holds the views of one recommend_item_layout row for RecommendAdapter. They are looked up once
 * when the row is inflated and reused through the row's tag when the row is recycled. Field names
 * follow how the adapter uses each view rather than its id: title is the channel name, headerTitle
 * is the section header and moreButton is the header's link.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

/**
 * viewholder
 *
 */
class RecommendViewHolder2 {

    final ChannelRecommendFragment2 owner;

    ImageView avatar;
    TextView idText;
    /**
     * recommend_item_name holds the channel name, while the section header uses
     * recommend_item_title.
     */
    TextView title;
    TextView desc;
    TextView person;

    /**
     * top is the header block, which RecommendAdapter shows only on the first row of each section.
     */
    RelativeLayout top;
    TextView headerTitle;
    TextView moreButton;

    /**
     * The adapter sets this button's tag to "id,isjoin" and picks its icon from isjoin.
     */
    ImageView joinButton;

    LinearLayout bottom;

    TextView category;

    public RecommendViewHolder2(ChannelRecommendFragment2 owner, View convertView) {
        this.owner = owner;

        avatar = (ImageView) convertView.findViewById(R.id.recommend_item_image);
        idText = (TextView) convertView.findViewById(R.id.recommend_item_id);
        title = (TextView) convertView.findViewById(R.id.recommend_item_name);
        desc = (TextView) convertView.findViewById(R.id.recommend_item_desc);
        person = (TextView) convertView.findViewById(R.id.recommend_item_person);
        top = (RelativeLayout) convertView.findViewById(R.id.recommend_item_top);

        headerTitle = (TextView) convertView.findViewById(R.id.recommend_item_title);
        moreButton = (TextView) convertView.findViewById(R.id.recommend_item_all);
        joinButton = (ImageView) convertView.findViewById(R.id.recommend_item_join);

        category = (TextView) convertView.findViewById(R.id.recommend_item_category);

        bottom = (LinearLayout) convertView.findViewById(R.id.recommend_item_bottom);
    }
}
