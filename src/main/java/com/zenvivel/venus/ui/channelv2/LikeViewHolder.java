/*
 * Caches the views of one liked-by row, found once at inflation, so LikeAdapter can rebind a
 * recycled row without calling findViewById again.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class LikeViewHolder {

    HDPortrait avatar;
    
    TextView name;
    
    ImageView vipBadge;
    
    TextView date;
    
    ImageView msgButton;
    
    ImageView addButton;
    
    final ChannelLikeActivity activity;

    LikeViewHolder(ChannelLikeActivity activity) {
        this.activity = activity;
    }
}
