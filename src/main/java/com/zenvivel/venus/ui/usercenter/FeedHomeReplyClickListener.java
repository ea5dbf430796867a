/*
 * Handles a tap on a feed row's reply control, routed by the adapter's view type. A type 0 row
 * with ftype 602 or 603 and a detail.rtype of 2 opens GankReviewDetailsPageActivity with a bundle
 * built from the item and its sender. Other type 0 rows and all type 1 rows go to the host's
 * item-click handling with the reply flag set. Channel rows open ChannelSingleActivity.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gankv3.GankReviewDetailsPageActivity;

class FeedHomeReplyClickListener implements View.OnClickListener {
    final FeedHomeAdapter adapter;
    final int position;
    final Common$FeedHomeInfo item;

    FeedHomeReplyClickListener(FeedHomeAdapter adapter, int position, Common$FeedHomeInfo item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }
    @Override
    public void onClick(View view) {

        switch (adapter.getItemViewType(position)) {
            case 0:
                // (帖子)
                if ((item.ftype == 603 || item.ftype == 602) && item.detail.rtype == 2) {
                    Intent intent = new Intent(adapter.host.getHostContext(),
                            GankReviewDetailsPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("question_id", item.detail.rid);
                    bundle.putInt("revivew_id", item.detail.rcmtid);
                    bundle.putString("repley_avatar", item.fby.avatar);
                    bundle.putString("repley_nickName", item.fby.nickname);
                    bundle.putInt("comment_id", item.detail.rcmtid);
                    bundle.putInt("question_type", 2);
                    bundle.putInt("join_type_against", 2);
                    // Bundle keeps only the last value put under a key, so this replaces the line
                    // above: ftype 603 sends 3 and 602 sends 2.
                    bundle.putInt("join_type_against", item.ftype == 603 ? 3 : 2);
                    bundle.putBoolean("isgoganker", true);
                    bundle.putInt("select_accountid", item.fby.accountid);
                    intent.putExtras(bundle);
                    adapter.host.activity.startActivity(intent);
                } else {
                    adapter.host.onItemClick(view, true, adapter);
                }
                break;
            case 1:
                // (Mood)
                adapter.host.onItemClick(view, true, adapter);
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

        // These are recorded after dispatch, so during onItemClick or the activity start the
        // fields still hold the previously recorded row.
        adapter.host.clickedPosition = position;
        adapter.host.clickedRid = item.detail.rid;
        adapter.host.clickedFtype = item.ftype;
    }
}
