/*
 * Handles the server reply to a gift send for one local message, identified by messageId. On
 * success it marks that message SUCCESS in ChatActivity using the message the server returned,
 * then saves that returned message together with sendIndex. On either error path it records the
 * send as FAIL through requestStatisticsTime and, when the chat list fragment exists, runs that
 * fragment's main-thread check. Only the plain error path also shows the server's message as a
 * toast.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.MessagesSendgift;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class GiftSendCallback extends ApiAsyncTask<MessagesSendgift> {
    final ChatActivity chatActivity;
    final int messageId;
    final int sendIndex;

    GiftSendCallback(final ChatActivity chatActivity, final Context context, final int messageId, final int sendIndex) {
        super(context);
        this.chatActivity = chatActivity;
        this.messageId = messageId;
        this.sendIndex = sendIndex;
    }
    @Override
    protected void onSuccess(final MessagesSendgift data) {
        super.onSuccess(data);
        chatActivity.updateMessageStatus(messageId, SendStatus.SUCCESS, data.data.message);
        chatActivity.saveReceivedMessage(data.data.message, sendIndex);
    }

    @Override
    protected void onError(final int code, final String message) {
        super.onError(code, message);
        CommonUtils.showToast(chatActivity, message);
        chatActivity.requestStatisticsTime(messageId,SendStatus.FAIL);
        // chatListFragment may not exist when the reply arrives, so the check is guarded against
        // null.
        if (chatActivity.chatListFragment != null) {
            chatActivity.chatListFragment.checkMainThread();
        }
    }

    @Override
    protected void onErrorWithUrl(int code, String message, String url) {
        // Unlike onError, no toast is shown here; the URL is only passed on to the base class.
        super.onErrorWithUrl(code, message, url);
        chatActivity.requestStatisticsTime(messageId,SendStatus.FAIL);
        if (chatActivity.chatListFragment != null) {
            chatActivity.chatListFragment.checkMainThread();
        }
    }


}
