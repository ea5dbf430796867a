/*
 * Click handler for a feed row's praise control. It finds the row's view type through the adapter
 * and, for each of the three types, asks the hosting UserCenterHomeFragment to toggle the praise
 * on the item. The position and item are fixed when the adapter binds the row, so the handler
 * always acts on the row as it was last bound.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;

class FeedHomeActionListener implements View.OnClickListener {

    final FeedHomeAdapter adapter;
    final int position;
    final Common$FeedHomeInfo item;

    FeedHomeActionListener(FeedHomeAdapter adapter, int position, Common$FeedHomeInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        switch (adapter.getItemViewType(position)) {
            case 0:
                // (帖子)
                // 点赞/取消赞选题
                adapter.host.toggleFeedUp(position, item);
                break;
            case 1:
                // (Mood)
                // 点赞/取消赞
                adapter.host.toggleFeedUp(position, item);
                break;
            case 2:
                // 消息频道
                // 点赞/取消赞
                adapter.host.toggleFeedUp(position, item);
                break;
        }
    }
}
