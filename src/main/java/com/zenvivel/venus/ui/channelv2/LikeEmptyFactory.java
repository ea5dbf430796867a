package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

/**
 * Placeholder for an empty list of likers. Each call returns a fresh ImageView, scaled to fit and
 * centred.
 */
class LikeEmptyFactory implements EmptyViewProvider {

    final ChannelLikeActivity activity;

    LikeEmptyFactory(ChannelLikeActivity channellikeactivity) {
        activity = channellikeactivity;
    }

    @Override
    public View getEmptyView(AbsListView view) {
        ImageView imageview = new ImageView(activity);
        imageview.setImageResource(R.drawable.com_tg_nojoin);
        imageview.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        return imageview;
    }
}
