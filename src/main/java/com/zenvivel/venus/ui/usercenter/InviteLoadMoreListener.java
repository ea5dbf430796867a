/*
 * Relays a finished scroll of the invite reward list to InviteFriendActivity by calling
 * loadAwards(true); the pull listener calls loadAwards(false).
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class InviteLoadMoreListener implements ScrollFinishListener {

	final InviteFriendActivity activity;
    
	InviteLoadMoreListener(InviteFriendActivity activity){
		this.activity=activity;
	}
	@Override
	public void onScrollFinished(AbsListView view) {
		activity.loadAwards(true);
	}

}
