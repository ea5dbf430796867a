/*
 * Supplies the placeholder shown when the income list has no rows. Each call builds a new
 * ImageView with a fixed drawable, scaled with FIT_CENTER so it keeps its aspect ratio.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class IncomeEmptyFactory implements EmptyViewProvider {

    final ChannelIncomeActivity activity;

    IncomeEmptyFactory(ChannelIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView view) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.com_tg_nojoin);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
