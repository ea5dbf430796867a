/*
 * When the friend list reports that a scroll has finished, asks the activity to load third-party
 * friends with the flag set to true.
 */
package com.zenvivel.venus.ui.login;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class FriendListBottomListener implements ScrollFinishListener {
    
    final ThridFriendAddActivity activity;
    
    FriendListBottomListener(ThridFriendAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollFinished(AbsListView view) {
        activity.loadThirdFriends(true);
    }
    
}
