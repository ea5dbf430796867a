/*
 * Supplies the gift list's empty-state view: each call builds a new ImageView, with the activity
 * as its context, showing the nodate drawable, and the list passed in is not used.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class GiftEmptyViewFactory implements EmptyViewProvider {
    final UsercenterGiftActivity activity;

    GiftEmptyViewFactory(UsercenterGiftActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public View getEmptyView(AbsListView listView) {
        ImageView emptyImage = new ImageView(activity);
        emptyImage.setImageResource(R.drawable.nodate);
        return emptyImage;
    }
}
