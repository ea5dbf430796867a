/*
 * Click handler bound to one follow-list row. It closes the owner fragment's confirm dialog if one
 * is open, then sends usercenter/addblacklist for that row's target account. BlacklistCallback
 * handles the reply and reads back this listener's owner and position.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.zenvivel.venus.model.FeedsGetfollowlist.FeedsGetfollowlistDataLists;
import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BlacklistClickListener implements View.OnClickListener {

    final UserFollowListFragment owner;

    final int position;

    final FeedsGetfollowlistDataLists followItem;

    BlacklistClickListener(UserFollowListFragment owner, int position,
                           FeedsGetfollowlistDataLists followItem) {
        this.owner = owner;
        this.position = position;
        this.followItem = followItem;
    }

    @Override
    public void onClick(View btn) {
        // The null check lets the handler also run when no confirmation dialog was created.
        if (owner.confirmDialog != null)
            owner.confirmDialog.cancel();

        ApiAsyncTask<UsercenterAddblacklist> task = new BlacklistCallback(this,
                owner.getActivity());
        UsercenterAddblacklist.Input input = new UsercenterAddblacklist.Input();
        // The input takes the account ids as one string, so the numeric targetid is passed as its
        // decimal text.
        input.setAccountids(String.valueOf(followItem.targetid));
        // The request is tied to the owner's activity and passes a progress message.
        task.sendWithActivity("usercenter/addblacklist", input, owner.activity, "添加中...");
    }
}
