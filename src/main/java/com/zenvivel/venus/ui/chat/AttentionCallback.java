package com.zenvivel.venus.ui.chat;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.CommonStatus;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * Reply to a follow request from the chat list. It marks the thread's rows for that account as
 * ATTENTION.
 */
class AttentionCallback extends ApiAsyncTask<FeedsFollow> {
	
	final int accountId;
	final String threadId;
	final MessageListFragment2 fragment;
	
	AttentionCallback(MessageListFragment2 leagueFragment, Fragment applicationContext, int kv, String threadId2) {
    	super(applicationContext);
    	fragment = leagueFragment;
    	accountId = kv;
    	threadId = threadId2;
    }

	@Override
	protected void onSuccess(FeedsFollow result) {
		super.onSuccess(result);
		// Skipped once the activity is finishing, so no toast or table write reaches a closing
		// screen.
		if(!fragment.getActivity().isFinishing()){
			CommonUtils.showToast(fragment.getActivity(), result.message);
			ChatMessageTable.getInstance().updateStatusAndText(fragment.getActivity(), accountId, CommonStatus.ATTENTION.ordinal(), threadId);
		}
	}
	
	@Override
	protected void onError(int what, String message) {
		super.onError(what, message);
		// This error code gets the same table update as success. The toast shows in every case.
		if(what == -4205){
			ChatMessageTable.getInstance().updateStatusAndText(fragment.getActivity(), accountId, CommonStatus.ATTENTION.ordinal(), threadId);
		}
		CommonUtils.showToast(fragment.getActivity(), message);
	}
	
}
