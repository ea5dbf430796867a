/*
 * Handles the server reply for one sent gift, identified by the position given at construction. On
 * success it marks that entry SUCCESS with the returned message and saves it. Both error paths
 * record a FAIL status for the position and, if the chat list fragment exists, call its
 * checkMainThread. Only onError shows a toast.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.MessagesSendgift;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 礼物发送服务器响应回调
 * 
 * 
 */
class SendGiftCallback extends ApiAsyncTask<MessagesSendgift> {

    final ChatActivity fragment;
    final int position;

    SendGiftCallback(ChatActivity fragment, Context context, int position) {
        super(context);
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(MessagesSendgift data) {
        super.onSuccess(data);

        fragment.updateMessageStatus(position, SendStatus.SUCCESS,
            data.data.message);
        fragment.saveReceivedMessage(data.data.message, position);
    }

    @Override
    protected void onError(int errorcode, String message) {
        super.onError(errorcode, message);
        CommonUtils.showToast(fragment, message);
        fragment.requestStatisticsTime(position, SendStatus.FAIL);
        if (fragment.chatListFragment != null) {
            fragment.chatListFragment.checkMainThread();
        }
    }

    @Override
    protected void onErrorWithUrl(int errorcode, String message, String url) {
        super.onErrorWithUrl(errorcode, message, url);
        fragment.requestStatisticsTime(position, SendStatus.FAIL);
        if (fragment.chatListFragment != null) {
            fragment.chatListFragment.checkMainThread();
        }
    }

}
