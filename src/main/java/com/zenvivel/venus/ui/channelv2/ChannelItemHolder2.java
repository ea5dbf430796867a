/*
 * Holds the views of one channel row. They are looked up once by id when the row is inflated, so
 * ChannelListAdapter can rebind recycled rows without searching again.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

/*** 频道列表项布局 */
class ChannelItemHolder2 {
    final ChooseChannelFragment fragment;
    ImageView image;
    TextView idText;
    TextView nameText;
    TextView descText;
    TextView categoryText;
    TextView personText;
    /**
     * Header block shown only on the first row. ChannelListAdapter casts its layout params to
     * LinearLayout.LayoutParams, so in the layout its parent must be a LinearLayout.
     */
    RelativeLayout topLayout;
    TextView titleText;
    TextView allText;
    ImageView joinImage;
    /**
     * The tappable card: its tag carries the channel id and its background marks the selected
     * channel.
     */
    LinearLayout bottomLayout;
    TextView middleTitleText;

    /**
     * The ids belong to recommend_item_layout, the layout ChannelListAdapter inflates; each cast
     * must match the view type declared there.
     */
    public ChannelItemHolder2(ChooseChannelFragment fragment, View itemView) {
        this.fragment = fragment;
        image = (ImageView) itemView.findViewById(R.id.recommend_item_image);
        idText = (TextView) itemView.findViewById(R.id.recommend_item_id);
        nameText = (TextView) itemView.findViewById(R.id.recommend_item_name);
        descText = (TextView) itemView.findViewById(R.id.recommend_item_desc);
        personText = (TextView) itemView.findViewById(R.id.recommend_item_person);
        topLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_item_top);
        titleText = (TextView) itemView.findViewById(R.id.recommend_item_title);
        allText = (TextView) itemView.findViewById(R.id.recommend_item_all);
        joinImage = (ImageView) itemView.findViewById(R.id.recommend_item_join);
        middleTitleText = (TextView) itemView.findViewById(R.id.recommend_item_middle_title);
        bottomLayout = (LinearLayout) itemView.findViewById(R.id.recommend_item_bottom);
        categoryText = (TextView) itemView.findViewById(R.id.recommend_item_category);
    }
}
