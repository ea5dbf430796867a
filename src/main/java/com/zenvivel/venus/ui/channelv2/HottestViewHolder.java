/*
 * Caches the views of one hottest-ranking row, filled once at inflation, so HottestAdapter can
 * rebind a recycled row without calling findViewById again.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class HottestViewHolder {

    final ChannelHottestFragment owner;
    
    RelativeLayout topLayout;
    ImageView image;
    ImageView icon;
    TextView number;
    TextView title;
    TextView desc;
    TextView person;
    TextView rank;
    
    HottestViewHolder(ChannelHottestFragment owner) {
        this.owner = owner;
    }
}
