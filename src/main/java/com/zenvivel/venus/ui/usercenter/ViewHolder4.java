/*
 * Caches the views of one visitor-list row, so VisitorsAdapter finds them once per inflated row
 * and reuses them when the row is recycled.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class ViewHolder4 {

    final FeedUplistActivity activity;

    ViewHolder4(FeedUplistActivity activity) {
        this.activity = activity;
    }

    HDPortrait avatar;
    TextView nameView;
    ImageView vipView;
    TextView dateView;
    ImageView msgView;
}
