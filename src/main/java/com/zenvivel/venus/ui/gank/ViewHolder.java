/*
 * Caches a row's child views so getItemView can rebind recycled rows without looking them up
 * again. Type-21 rows fill image, blurImage, dateText, fmTitleText, titleText and nameText. Other
 * rows fill every other view field, leaving fmTitleText and nameText null, so the fields of the
 * unused layout stay null.
 */
package com.zenvivel.venus.ui.gank;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDPortrait;

class ViewHolder {

    ViewHolder(SubjectActivity activity) {
        this.activity = activity;
    }

    final SubjectActivity activity;
    ImageView image;
    ImageView blurImage;
    ImageView markImage;
    public TextView topTitleText;
    TextView titleText;
    TextView fmTitleText;
    TextView nameText;
    public TextView usernameText;
    public TextView partakeText;
    TextView dateText;
    public ImageView topImage;
    public TextView zanText;
    public HDPortrait portrait;
    HDBubbleCircleView voiceBubble;
    ImageView lineImage;
    ImageView voteImage;
}
