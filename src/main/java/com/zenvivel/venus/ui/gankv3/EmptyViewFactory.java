package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

/**
 * Supplies the image shown when GankDetailFragment2's list is empty.
 */
class EmptyViewFactory implements EmptyViewProvider {

    final GankDetailFragment2 host;

    EmptyViewFactory(GankDetailFragment2 fc) {
        host = fc;
    }

    @Override
    public View getEmptyView(AbsListView v) {
        // When host.getActivity() is null there is no context to build the ImageView, so null is returned.
        if (host.getActivity() == null) {
            return null;
        }
        ImageView nodataImageView = new ImageView(host.getActivity());
        nodataImageView.setImageResource(R.drawable.nodate);
        nodataImageView.setScaleType(ImageView.ScaleType.CENTER);
        return nodataImageView;
    }

}
