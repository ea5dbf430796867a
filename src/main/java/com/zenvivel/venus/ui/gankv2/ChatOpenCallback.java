/*
 * Answers the app-comment request for GankActivity. On success it opens ChatActivity with a fixed
 * thread, account 201, a fixed nickname and the matching avatar, with hichat set. On error it
 * shows the reason as a toast on the owner.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.TmessagesAppcomment;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChatOpenCallback extends ApiAsyncTask<TmessagesAppcomment> {
    final GankActivity owner;

    ChatOpenCallback(GankActivity gankActivity, Context context) {
        super(context);
        this.owner = gankActivity;
    }

    @Override
    protected void onSuccess(TmessagesAppcomment tmessagesappcomment) {
        // The base handling runs first, then the chat screen is started on the owner.
        super.onSuccess(tmessagesappcomment);
        Intent it = new Intent(owner, ChatActivity.class);
        it.putExtra("thread", "TG:3:201:0");
        it.putExtra("accountid", 201);
        it.putExtra("nickname", "客服");
        it.putExtra("distance", "");
        it.putExtra("avatar", CommonUtils.formatUserMessage(201, 2, ""));
        it.putExtra("hichat", 1);
        owner.startActivity(it);
    }

    @Override
    protected void onErrorWithUrl(int code, String reason, String body) {
        // The base error handling runs before the reason is toasted.
        super.onErrorWithUrl(code, reason, body);
        CommonUtils.showToast(owner, reason);
    }
}
