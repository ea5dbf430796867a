/*
 * Sends one friend invite for a list row when its add button is tapped, and FriendInviteCallback
 * reports the result. The listener keeps the adapter, which gives it the activity, and the friend
 * record for that row.
 */
package com.zenvivel.venus.ui.login;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FriendsInvite;
import com.zenvivel.venus.model.FriendsInvite;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.utli.ApiAsyncTask;

class AddFriendClickListener implements View.OnClickListener {
    
    final ThirdFriendAdapter adapter;
    final ThirdsnsThirdfriend.ThirdsnsThirdfriendDataResult friend;
    
    AddFriendClickListener(ThirdFriendAdapter adapter, ThirdsnsThirdfriend.ThirdsnsThirdfriendDataResult friend) {
        this.adapter = adapter;
        this.friend = friend;
    }
    
    @Override
    public void onClick(View v) {
        ApiAsyncTask<FriendsInvite> task = new FriendInviteCallback(this, adapter.activity);
        FriendsInvite.Input input = new FriendsInvite.Input();
        // The request body is type 0 with the row's accountid as the invitee.
        input.setType(0);
        input.setInviteeid(friend.accountid);
        // A new task is built on every tap, so tapping twice sends two invites. add_friend_ing is
        // the progress text shown while the request runs.
        task.sendWithActivity("friends/invite", input,
                adapter.activity, adapter.activity.getString(R.string.add_friend_ing));
    }
    
}
