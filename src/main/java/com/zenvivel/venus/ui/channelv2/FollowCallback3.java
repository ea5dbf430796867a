/*
 * Handles the reply to a follow change made from MyChannelFragment. On success it removes the row
 * at pos from the fragment's adapter. On error it shows the server's message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowCallback3 extends ApiAsyncTask<FmFollow> {
	final MyChannelFragment owner;
	/**
	 * pos must still point at the same item when the reply arrives, since the removal is done by
	 * index.
	 */
	final int pos;
	
	FollowCallback3(MyChannelFragment owner, Fragment noteProvider, int pos) {
		super(noteProvider);
		this.owner = owner;
		this.pos = pos;
	}
	
	@Override
	protected void onSuccess(FmFollow result) {
		super.onSuccess(result);
		
		// When the adapter is null, nothing is removed.
		if(owner.adapter != null){
			owner.adapter.getItems().remove(pos);
			owner.adapter.notifyDataSetInvalidated();
		}
	}
	
	@Override
	protected void onError(int errcode, String message) {
		super.onError(errcode, message);
		CommonUtils.showToast(owner.getActivity(), message);
	}
}
