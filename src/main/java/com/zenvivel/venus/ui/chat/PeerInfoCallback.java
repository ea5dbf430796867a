/*
 * Fills ChatActivity's header from the peer-info response. The nickname sets the title and
 * username, and the other user's portrait loads from the avatar alone for tag threads, or from
 * account id and avatar otherwise. The hi field sets the heart state; the portrait and heart
 * become visible only here, on success.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.TmessagesGetpeerinfo;
import com.zenvivel.venus.model.TmessagesGetpeerinfo;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PeerInfoCallback extends ApiAsyncTask<TmessagesGetpeerinfo> {
	
	final ChatActivity activity;
	
	PeerInfoCallback(ChatActivity context, Context applicationContext) {
    	super(applicationContext);
    	activity = context;
    }

	@Override
	protected void onSuccess(TmessagesGetpeerinfo result) {
		TmessagesGetpeerinfo.TmessagesGetpeerinfoData peer = result.getData();
		activity.getTitleBar().setTitleVisible(true);
		// A null nickname falls back to a fixed title, but usernameView still receives the raw
		// value.
		activity.getTitleBar().setTitle((peer.avatar.nickname == null)?"抬杠":peer.avatar.nickname);
		activity.usernameView.setText(peer.avatar.nickname);
		// Tag threads, marked by the static isTagThread, skip the distance text and leave it
		// hidden.
		if(ChatActivity.isTagThread){
			activity.otherPortrait.load(peer.avatar.avatar, activity.getHostState());
		}else{
			activity.otherPortrait.load(peer.avatar.accountid, peer.avatar.avatar, activity.getHostState());
			activity.distanceView.setText(peer.d);
			activity.distanceView.setVisibility(View.VISIBLE);
		}
		// hi equal to 1 means the heart is set; any other value leaves it unselected.
		activity.heatView.setSelected(peer.hi == 1);
		activity.heatWord.setText(peer.hi == 1 ? "已开心" : "开心");
		activity.otherPortrait.setVisibility(View.VISIBLE);
		activity.heatView.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onError(int what, String message) {
		// Errors leave the header views as they were.
		super.onError(what, message);
	}
	
}
