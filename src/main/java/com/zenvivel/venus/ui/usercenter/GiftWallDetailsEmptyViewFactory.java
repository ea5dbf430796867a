/*
 * Supplies the view that the gift wall details list shows when it has no entries: a new ImageView
 * showing the nodate drawable.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class GiftWallDetailsEmptyViewFactory implements EmptyViewProvider {

    final GiftWallDetailsActivity activity;

    GiftWallDetailsEmptyViewFactory(GiftWallDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView parant) {
        // A new view is built on each call, so no instance is shared between lists.
        ImageView emptyView = new ImageView(activity);
        emptyView.setImageResource(R.drawable.nodate);
        return emptyView;
    }
}
