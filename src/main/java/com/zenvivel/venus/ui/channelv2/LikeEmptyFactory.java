/*
 * Supplies the placeholder for an empty liked-by list. Each call builds a new ImageView with a
 * fixed drawable, scaled by FIT_CENTER to keep its aspect ratio. It is the same view that
 * IncomeEmptyFactory builds.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class LikeEmptyFactory implements EmptyViewProvider {

    final ChannelLikeActivity activity;

    LikeEmptyFactory(ChannelLikeActivity activity) {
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
