/*
 * Holds the child views of one pick_top_list_gank_item row, so TopicListFragment.getItemView looks
 * them up once per inflated row and reuses them each time the row is recycled. The holder is
 * stored as the row view's tag.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDPortrait;

class ViewHolder {

    final TopicListFragment owner;
    
    /**
     * Each field is filled by id from the row view; findViewById gives null for an id the inflated
     * layout lacks, and that field then stays null.
     */
    ImageView bgImage, markImage;
    TextView topTitle, topTime, centerTitle, partakeCountText,
            usernameLeft, usernameRight, zanText, vsText, pkEndTime,
            pkDbText, pkPartakeText;
    RelativeLayout soundLayout;
    HDPortrait portraitLeft, portraitRight;
    ImageView blurImage;
    ImageView lineImage;
    ImageView voteImage;
    HDBubbleCircleView bubbleView;

    /**
     * Each cast must match the view type in the row layout, or construction throws
     * ClassCastException.
     */
    public ViewHolder(TopicListFragment fragment, View view) {
        owner = fragment;
        bgImage = (ImageView) view.findViewById(R.id.pick_list_gank_item_image);
        markImage = (ImageView) view.findViewById(R.id.pick_list_gank_item_mark);
        topTitle = (TextView) view.findViewById(R.id.pick_list_gank_item_top_title);
        topTime = (TextView) view.findViewById(R.id.pick_list_gank_item_top_time);
        pkEndTime = (TextView) view.findViewById(R.id.pick_list_gank_item_pk_end_time);
        pkPartakeText = (TextView) view.findViewById(R.id.pick_top_list_gank_pk_partakce);
        pkDbText = (TextView) view.findViewById(R.id.pick_top_list_gank_pk_db);
        centerTitle = (TextView) view.findViewById(R.id.pick_list_gank_item_center_title);
        partakeCountText = (TextView) view.findViewById(R.id.pick_list_gank_item_partake);
        usernameLeft = (TextView) view
                .findViewById(R.id.pick_list_gank_item_username_left);
        usernameRight = (TextView) view
                .findViewById(R.id.pick_list_gank_item_username_right);
        zanText = (TextView) view.findViewById(R.id.pick_list_gank_item_zan);
        vsText = (TextView) view.findViewById(R.id.pick_list_gank_item_vs);
        soundLayout = (RelativeLayout) view
                .findViewById(R.id.pick_list_gank_item_sound_bg);
        portraitRight = (HDPortrait) view
                .findViewById(R.id.pick_list_gank_item_portrait_right);
        portraitLeft = (HDPortrait) view
                .findViewById(R.id.pick_list_gank_item_portrait_left);
        // getItemView hides blurImage whenever a background image is shown.
        blurImage = (ImageView) view.findViewById(R.id.mohu);
        lineImage = (ImageView) view.findViewById(R.id.pick_list_gank_item_line);
        voteImage = (ImageView) view.findViewById(R.id.pick_list_gank_item_vote);
        // getItemView sets this voice bubble's file, style and play listener on every bind.
        bubbleView = (HDBubbleCircleView) view
                .findViewById(R.id.pick_list_gank_item_voice);
    }
}
