/*
 * Handles a tap on a feed row's body. It first records the tapped row's position, resource id and
 * ftype on the host fragment. Then it sends type 0 and type 1 rows to the host's item-click
 * handling with the reply flag off, and opens ChannelSingleActivity for channel rows, with
 * detail.fmid as extra_fmid.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;

class FeedHomeItemClickListener implements View.OnClickListener {

    final FeedHomeAdapter adapter;
    final int position;
    final Common$FeedHomeInfo item;

    FeedHomeItemClickListener(FeedHomeAdapter adapter, int position, Common$FeedHomeInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    @Override
    public void onClick(View view) {
        // These are recorded before dispatch, so they already describe this row when onItemClick
        // runs.
        adapter.host.clickedPosition = position;
        adapter.host.clickedRid = item.detail.rid;
        adapter.host.clickedFtype = item.ftype;

        switch (adapter.getItemViewType(position)) {
            case 0:
            case 1:
                // (帖子和mood)
                adapter.host.onItemClick(view, false, adapter);
                break;

            case 2:
                // 消息频道
                Intent intent = new Intent(adapter.host.getHostContext(),
                        ChannelSingleActivity.class);

                int fmid = item.detail.fmid;
                intent.putExtra("extra_fmid", fmid);

                adapter.host.startIntent(intent);
                break;
        }

    }
}
