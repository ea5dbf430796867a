/*
 * Caches the views of one channel row. Each view is looked up once by id from the inflated row, so
 * binding the row later needs no repeated findViewById calls.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

 class ChannelItemViewHolder {
    final MyChannelFragment owner;
    public ImageView channelImage;
    public TextView channelTitle;
    public TextView fmNumber;
    public TextView channelName;
    public TextView memberCount;
    public TextView gankerNum;
    public ImageView dianIcon;
    public TextView viewCount;
    public RelativeLayout channelLayout;

    /**
     * The view must come from a layout that holds these ids. A missing id leaves its field null.
     * An id that names another widget type makes the cast throw ClassCastException.
     */
    public ChannelItemViewHolder(MyChannelFragment owner, View view) {
        this.owner        = owner;
        channelImage      = (ImageView) view.findViewById(R.id.channel_item_image);
        channelTitle      = (TextView) view.findViewById(R.id.channel_item_title);
        fmNumber          = (TextView) view.findViewById(R.id.channel_item_fmnumber);
        channelName       = (TextView) view.findViewById(R.id.channel_item_name);
        memberCount       = (TextView) view.findViewById(R.id.channel_item_members);
        gankerNum         = (TextView) view.findViewById(R.id.channel_item_ganker_num);
        dianIcon          = (ImageView) view.findViewById(R.id.channel_item_dian);
        viewCount         = (TextView) view.findViewById(R.id.channel_item_view);
        channelLayout     = (RelativeLayout) view.findViewById(R.id.channel_linear);
    }
}
