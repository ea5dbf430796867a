/*
 * Asks for more search results each time the list's pull state changes, calling searchUsers with
 * false, unless the result loader's selected index is 1.
 */
package com.zenvivel.venus.ui.settings;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class BlackListScrollListener implements PullStateListener {
	final BlackListChangeActivity activity;
	
	BlackListScrollListener(BlackListChangeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullStateChanged(AbsListView view, boolean isTop) {
		if(activity.resultLoader.getSelectedIndex()!=1)
			activity.searchUsers(false);
	}
}
