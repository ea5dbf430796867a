/*
 * Handles the reply to the follow request that LikeFollowClickListener sends for one row of the
 * liked-by list. It reaches the activity through that listener's adapter.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback2 extends ApiAsyncTask<FeedsFollow> {

    final LikeFollowClickListener owner;
    
    FollowCallback2(LikeFollowClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void onError(int errcode, String message) {
        super.onError(errcode, message);
        // Once the activity is finishing, the toast and the list refresh are skipped.
        if (owner.adapter.activity.isFinishing())
            return;
        CommonUtils.showToast(owner.adapter.activity, message);
        // Marks the row at the listener's position with ismyfriend 1. After the refresh,
        // LikeAdapter shows that row's follow button as INVISIBLE.
        owner.adapter.activity.pageLoader.getItem(owner.position).setIsmyfriend(1);
        owner.adapter.activity.pageLoader.refresh();
    }

    @Override
    protected void onSuccess(FeedsFollow result) {
        // On success no list state changes; only the stored chat messages of the followed user's
        // thread are deleted.
        ChatMessageTable.getInstance().deleteByThread(VenusApplication.getInstance(), CommonUtils.getThreadId(owner.item.user.accountid), 607);
    }
}
