/*
 * Result handler for a chat message sent from ChatActivity. Success marks the local row SUCCESS
 * with the server's message, saves that message at the given list position and scrolls to the end.
 * Failure shows the server text, then calls requestStatisticsTime with FAIL for the same row id
 * and scrolls to the end.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SendMessageCallback extends ApiAsyncTask<TmessagesSend> {
	
	final ChatActivity activity;
	final int messageId;
	final int position;
	
	SendMessageCallback(ChatActivity activity, Context applicationContext, int messageId, int position) {
    	super(applicationContext);
    	this.activity = activity;
    	this.messageId = messageId;
    	this.position = position;
    }

	@Override
	protected void onSuccess(TmessagesSend result) {
		Common.Message message = result.data.message;
		// The row is marked SUCCESS before the returned message is saved.
		activity.updateMessageStatus(messageId, SendStatus.SUCCESS, message);
		activity.saveReceivedMessage(message, position);
		// The scroll is skipped while chatListFragment is null.
		if(activity.chatListFragment != null){
			activity.chatListFragment.scrollToBottom();
		}
		// The base class's success handling runs last, after the local updates.
		super.onSuccess(result);
	}
	
	@Override
	protected void onError(int what, String message) {
		super.onError(what, message);
		CommonUtils.showToast(activity.getApplicationContext(), message);
		// The FAIL status is not written here; it is passed to requestStatisticsTime along with
		// the row id.
		activity.requestStatisticsTime(messageId, SendStatus.FAIL);
		if(activity.chatListFragment != null){
			activity.chatListFragment.scrollToBottom();
		}
	}
	
}
