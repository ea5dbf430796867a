/*
 * Supplies the view shown when MyChannelFragment's list is empty. Each call builds a fresh
 * ImageView from the host's activity, showing the nodate drawable centered and unscaled.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory implements EmptyViewProvider {
    final MyChannelFragment host;

    EmptyViewFactory(MyChannelFragment host) {
        this.host = host;
    }

    @Override
    public View getEmptyView(AbsListView listView) {
        ImageView imageView = new ImageView(host.getActivity());
        imageView.setImageResource(R.drawable.nodate);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        return imageView;
    }
}
