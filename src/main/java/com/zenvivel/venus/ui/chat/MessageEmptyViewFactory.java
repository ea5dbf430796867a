/*
 * Supplies the message list's empty-state view: a new ImageView created in the fragment's
 * activity, showing the no-data drawable centred without scaling. A fresh view is built on every
 * call, and the parent list passed in is not used.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.MessageEmptyViewProvider;

class MessageEmptyViewFactory implements MessageEmptyViewProvider {
    final ChatFragment owner;

    MessageEmptyViewFactory(final ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public View getEmptyView(final AbsListView parent) {
        final ImageView emptyview = new ImageView(owner.getActivity());
        emptyview.setImageResource(R.drawable.nodate);
        emptyview.setScaleType(ImageView.ScaleType.CENTER);
        return emptyview;
    }
}
