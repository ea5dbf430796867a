/*
 * Sends a follow request for the user of one liked-by row when its follow button is clicked;
 * FollowCallback2 handles the reply.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FmFavoriteusers.FmFavoriteusersDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;

class LikeFollowClickListener implements android.view.View.OnClickListener {

    final LikeAdapter adapter;

    final FmFavoriteusersDataItems item;

    final int position;

    LikeFollowClickListener(LikeAdapter adapter, FmFavoriteusersDataItems item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Rows already marked as friends (ismyfriend not 0) send nothing.
        if (item.ismyfriend == 0) {
            ApiAsyncTask<FeedsFollow> followCallback = new FollowCallback2(this, adapter.activity);
            com.zenvivel.venus.model.FeedsFollow.Input input = new FeedsFollow.Input();
            input.setTargetid(item.user.accountid);
            input.setType(1);
            // setFromSource is called on the class, not on this task. It sets a shared source
            // value, which must be in place before sendWithActivity runs.
            ApiAsyncTask.setFromSource(31);
            followCallback.sendWithActivity("feeds/follow", input, adapter.activity, "...");
        }
    }
}
