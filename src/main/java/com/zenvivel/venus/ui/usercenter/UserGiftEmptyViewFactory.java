package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

/**
 * Builds a fresh ImageView with the nodate image each time the list asks for an empty view.
 */
class UserGiftEmptyViewFactory implements EmptyViewProvider {
    final UserGiftFragment owner;

    UserGiftEmptyViewFactory(UserGiftFragment fragment) {
        owner = fragment;
    }

    @Override
    public View getEmptyView(AbsListView listView) {
        ImageView imageView = new ImageView(owner.activity);
        imageView.setImageResource(R.drawable.nodate);
        return imageView;
    }
}
