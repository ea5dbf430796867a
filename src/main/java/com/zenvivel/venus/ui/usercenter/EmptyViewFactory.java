/*
 * Supplies the view shown when a list has no rows: a new ImageView with the no-data drawable,
 * scaled to fit. It uses the FollowActivity as its context and ignores the parent list.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory implements EmptyViewProvider {

    final FollowActivity activity;

    EmptyViewFactory(FollowActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView parent) {
        ImageView image = new ImageView(activity);
        image.setImageResource(R.drawable.nodate);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

}
