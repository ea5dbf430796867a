/*
 * Caches the child views of one topic row so each view is looked up only once per inflated layout.
 * The holder stores itself as the row's tag, so a recycled row can get it back with getTag. The
 * owner reference is kept, but nothing here reads it.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;

class TopicItemHolder {
    ImageView picView;

    ImageView recommendView;

    TextView nameView;

    TextView titleView;

    TextView commentsView;

    TextView fmView;

    View line1View;

    TextView dateView;

    TextView distanceView;

    HDBubbleCircleView playView;

    View lineView;
    final NearbyTopicsFragment owner;

    public TopicItemHolder(NearbyTopicsFragment item, View view) {
        this.owner=item;
        picView = (ImageView) view.findViewById(R.id.item_pic);
        recommendView = (ImageView) view.findViewById(R.id.item_recommend);
        dateView = (TextView) view.findViewById(R.id.item_date);
        titleView = (TextView) view.findViewById(R.id.item_title);
        commentsView = (TextView) view.findViewById(R.id.item_comments);
        fmView = (TextView) view.findViewById(R.id.item_fm);
        nameView = (TextView) view.findViewById(R.id.item_name);
        line1View = view.findViewById(R.id.line1);
        distanceView = (TextView) view.findViewById(R.id.item_distance);
        playView = (HDBubbleCircleView) view.findViewById(R.id.item_play);
        lineView = view.findViewById(R.id.line);
        // Because the tag is set here, callers only need to construct the holder, and later binds
        // can cast getTag() back to this type.
        view.setTag(this);
    }
}
