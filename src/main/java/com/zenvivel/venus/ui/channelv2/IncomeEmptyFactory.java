package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

/**
 * Builds the placeholder shown when the income list has no rows.
 */
class IncomeEmptyFactory implements EmptyViewProvider {

    final ChannelIncomeActivity activity;

    IncomeEmptyFactory(ChannelIncomeActivity channelincomeactivity) {
        activity = channelincomeactivity;
    }

    @Override
    public View getEmptyView(AbsListView view) {
        // A new view is made on every call. FIT_CENTER scales the image to fit while keeping its
        // aspect ratio.
        ImageView imageview = new ImageView(activity);
        imageview.setImageResource(R.drawable.com_tg_nojoin);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        return imageview;
    }
}
