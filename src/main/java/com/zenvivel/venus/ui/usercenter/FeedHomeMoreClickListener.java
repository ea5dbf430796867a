package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

/**
 * More tap. It keeps no position, because shareItem takes only the entry.
 */
class FeedHomeMoreClickListener implements View.OnClickListener {

    final FeedHomeAdapter adapter;
    final Common$FeedHomeInfo item;

    FeedHomeMoreClickListener(FeedHomeAdapter adapter, Common$FeedHomeInfo item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        adapter.host.shareItem(item);
    }
}
