/*
 * Click handler for a channel row's detail control. It passes the position and item fixed at bind
 * time to the host fragment's follow toggle for that channel.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

class FeedHomeDetailClickListener implements View.OnClickListener {


    final FeedHomeAdapter adapter;
    final int position;
    final Common$FeedHomeInfo item;

    FeedHomeDetailClickListener(FeedHomeAdapter adapter, int position, Common$FeedHomeInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        // 关注/取消关注频道
        adapter.host.toggleFmFollow(position, item);
    }
}
