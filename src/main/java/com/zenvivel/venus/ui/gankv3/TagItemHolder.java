/*
 * Caches one list row's child views, found by id once when the row is inflated. It stores itself
 * as the view's tag so TagGankFragment.getItemView can reuse it for recycled rows without further
 * lookups.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;

class TagItemHolder {
    final TagGankFragment fragment;
    ImageView picView;
    ImageView recommendView;
    TextView titleView;
    TextView commentsView;
    TextView dateView;
    HDBubbleCircleView playView;
    TextView fmView;

    TextView nameView;
    View lineView;

    public TagItemHolder(TagGankFragment fragment, View view) {
        this.fragment = fragment;
        picView = (ImageView) view.findViewById(R.id.item_pic);

        recommendView = (ImageView) view.findViewById(R.id.item_recommend);
        dateView = (TextView) view.findViewById(R.id.item_date);

        titleView = (TextView) view.findViewById(R.id.item_title);

        commentsView = (TextView) view.findViewById(R.id.item_comments);
        fmView = (TextView) view.findViewById(R.id.item_fm);
        nameView = (TextView) view.findViewById(R.id.item_name);
        playView = (HDBubbleCircleView) view.findViewById(R.id.item_play);
        lineView = view.findViewById(R.id.line);

        // Must stay: getItemView reads this tag back for recycled rows, and without it the holder
        // would be null there.
        view.setTag(this);
    }
}
