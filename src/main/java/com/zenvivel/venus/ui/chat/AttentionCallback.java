/*
 * Handles the server reply to a follow request started by MessageListFragment2.sendAttention,
 * using the message id and text captured at construction. Success and the one listed error code
 * lead to the same table write; the success path does nothing more once the host activity is
 * finishing.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.CommonStatus;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Reply to a follow request from the chat list. It marks the message row as ATTENTION and stores
 * its new text.
 */
class AttentionCallback extends ApiAsyncTask<FeedsFollow> {
	
	final int messageId;
	final String messageText;
	final MessageListFragment2 fragment;
	
	AttentionCallback(MessageListFragment2 fragment, Fragment host, int messageId, String messageText) {
    	super(host);
    	this.fragment = fragment;
    	this.messageId = messageId;
    	this.messageText = messageText;
    }

	@Override
	protected void onSuccess(FeedsFollow result) {
		super.onSuccess(result);
		// The toast and the table write are both skipped when the activity is finishing;
		// getActivity() must not be null here.
		if(!fragment.getActivity().isFinishing()){
			CommonUtils.showToast(fragment.getActivity(), result.message);
			ChatMessageTable.getInstance().updateStatusAndText(fragment.getActivity(), messageId, CommonStatus.ATTENTION.ordinal(), messageText);
		}
	}
	
	@Override
	protected void onError(int what, String message) {
		super.onError(what, message);
		// Error code -4205 still gets the same ATTENTION update as success. Every error, this one
		// included, then shows the server message as a toast.
		if(what == -4205){
			ChatMessageTable.getInstance().updateStatusAndText(fragment.getActivity(), messageId, CommonStatus.ATTENTION.ordinal(), messageText);
		}
		CommonUtils.showToast(fragment.getActivity(), message);
	}
	
}
