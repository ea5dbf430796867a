package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

/**
 * On tap, shows the feed's detail.pic1, the picture the mood row shows, through the binder.
 */
class FeedPicClickListener implements View.OnClickListener {

    final Common$FeedHomeInfo info;
    final GankFeedBinder binder;

    FeedPicClickListener(GankFeedBinder binder, Common$FeedHomeInfo info) {
        this.binder = binder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        binder.showPhoto(info.detail.pic1);
    }
}
