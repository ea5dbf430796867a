/*
 * Holds the four text views of one income row, found once at inflation and reused by IncomeAdapter
 * when the row is recycled.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

class IncomeViewHolder {

    TextView daterange;

    TextView gold;

    TextView month;

    TextView point;
    
    final ChannelIncomeActivity activity;

    IncomeViewHolder(ChannelIncomeActivity activity) {
        this.activity = activity;
    }
}
