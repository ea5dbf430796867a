/*
 * Same send flow as SendMessageCallback, but without a separate list position: on success the row
 * is marked SUCCESS and saveReceivedMessage receives the message id in its position argument. On
 * failure it toasts, calls requestStatisticsTime with FAIL and scrolls to the end.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SingleSendCallback extends ApiAsyncTask<TmessagesSend> {
	
	final ChatActivity activity;
	final int messageId;
	
	SingleSendCallback(ChatActivity activity, Context applicationContext, int messageId) {
    	super(applicationContext);
    	this.activity = activity;
    	this.messageId = messageId;
    }

	@Override
	protected void onSuccess(TmessagesSend result) {
		Common.Message message = result.data.message;
		activity.updateMessageStatus(messageId, SendStatus.SUCCESS, message);
		// messageId fills the position argument that SendMessageCallback fills with a list
		// position.
		activity.saveReceivedMessage(message, messageId);
		if(activity.chatListFragment != null){
			activity.chatListFragment.scrollToBottom();
		}
		super.onSuccess(result);
	}
	
	@Override
	protected void onError(int what, String message) {
		super.onError(what, message);
		CommonUtils.showToast(activity.getApplicationContext(), message);
		activity.requestStatisticsTime(messageId, SendStatus.FAIL);
		// The scroll runs on failure too, but only while chatListFragment is set.
		if(activity.chatListFragment != null){
			activity.chatListFragment.scrollToBottom();
		}
	}
	
}
