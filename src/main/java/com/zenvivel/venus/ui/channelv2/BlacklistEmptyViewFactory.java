/*
 * Supplies the view shown when the blacklist has no rows: a new ImageView with a fixed drawable,
 * scaled to fit its centre. A fresh view is built on every call, with the activity as its context.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class BlacklistEmptyViewFactory implements EmptyViewProvider {
    final ChannelBlacklistActivity activity;

    BlacklistEmptyViewFactory(ChannelBlacklistActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView parent) {
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.drawable.com_tg_nojoin);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
