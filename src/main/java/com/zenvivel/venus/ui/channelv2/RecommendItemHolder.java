/*
 * Holds the recommend_item_* views of one row for ChannelCategoryFragment, found once by id when
 * the row is built. It covers the same row views as RecommendViewHolder2 under different field
 * names and also looks up middleTitle.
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
 */
class RecommendItemHolder {

    /**
     * The fragment whose rows use this holder; the constructor only stores it.
     */
    final ChannelCategoryFragment owner;

    ImageView image;
    TextView idText;
    TextView name;
    TextView desc;
    TextView person;

    RelativeLayout top;
    /**
     * title holds recommend_item_title, the id RecommendViewHolder2 uses for the section header,
     * while name holds recommend_item_name.
     */
    TextView title;
    TextView all;

    /**
     * join is recommend_item_join, the id whose tag ChannelItemClickListener reads as two
     * comma-separated integers.
     */
    ImageView join;

    LinearLayout bottom;

    /**
     * Only this holder looks up recommend_item_middle_title; RecommendViewHolder2 has no such
     * field.
     */
    TextView middleTitle;

    TextView category;

    public RecommendItemHolder(ChannelCategoryFragment owner, View convertView) {
        this.owner = owner;

        image = (ImageView) convertView.findViewById(R.id.recommend_item_image);
        idText = (TextView) convertView.findViewById(R.id.recommend_item_id);
        name = (TextView) convertView.findViewById(R.id.recommend_item_name);
        desc = (TextView) convertView.findViewById(R.id.recommend_item_desc);
        person = (TextView) convertView.findViewById(R.id.recommend_item_person);
        top = (RelativeLayout) convertView.findViewById(R.id.recommend_item_top);

        title = (TextView) convertView.findViewById(R.id.recommend_item_title);
        all = (TextView) convertView.findViewById(R.id.recommend_item_all);
        join = (ImageView) convertView.findViewById(R.id.recommend_item_join);

        bottom = (LinearLayout) convertView.findViewById(R.id.recommend_item_bottom);

        middleTitle = (TextView) convertView.findViewById(R.id.recommend_item_middle_title);

        category = (TextView) convertView.findViewById(R.id.recommend_item_category);
    }
}
