/*
 * Click listener that passes its stored tag string to showPhoto on the GankFeedBinder it was built
 * with.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class TagClickListener2 implements View.OnClickListener {
    final GankFeedBinder fragment;
    final String tag;

    TagClickListener2(GankFeedBinder gankFragment, String tag) {
        this.fragment = gankFragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        fragment.showPhoto(tag);
    }
}
