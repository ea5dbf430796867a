/*
 * Reports the result of a single friend invite as a short toast on the friend screen, reaching it
 * through the listener that started the request. Neither branch changes the list.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.widget.Toast;

import com.zenvivel.venus.model.FriendsInvite;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FriendInviteCallback extends ApiAsyncTask<FriendsInvite> {
    
    final AddFriendClickListener click;
    
    FriendInviteCallback(AddFriendClickListener click, Context context) {
        super(context);
        this.click = click;
    }
    
    @Override
    protected void onSuccess(FriendsInvite data) {
        // The success text says the invite was sent and is waiting for the other side to confirm.
        Toast.makeText(click.adapter.activity, "添加成功，等待对方确认", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        Toast.makeText(click.adapter.activity, msg, Toast.LENGTH_SHORT).show();
    }
    
}
