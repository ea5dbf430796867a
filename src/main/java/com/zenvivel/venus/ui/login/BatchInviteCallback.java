/*
 * Handles the reply to a batch friend invite sent from ThridFriendAddActivity. On success it shows
 * a toast and closes the screen; on failure it shows the server message and leaves the screen
 * open.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.widget.Toast;

import com.zenvivel.venus.model.FriendsBatchinvite;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BatchInviteCallback extends ApiAsyncTask<FriendsBatchinvite> {
    
    final ThridFriendAddActivity activity;
    
    BatchInviteCallback(ThridFriendAddActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(FriendsBatchinvite data) {
        // The text says the invites were sent and are waiting for the other side to agree.
        Toast.makeText(activity, "添加成功，等待对方同意！", Toast.LENGTH_LONG).show();
        activity.finish();
    }
    
    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
    
}
