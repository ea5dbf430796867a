package com.zenvivel.venus.ui.gankv3;

import android.text.style.ClickableSpan;
import android.view.View;

/** The "#tag#" part of a feed title: a tap runs the tag's click listener. */
class TagSpanClickListener extends ClickableSpan {

    final GankFeedBinder<?> owner;
    final View.OnClickListener listener;

    TagSpanClickListener(GankFeedBinder<?> owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }
}
