/*
 * Loads the next blacklist page in SettingBlackListActivity each time the list's pull state
 * changes, calling loadBlacklist with false, unless the loader's selected index is 1.
 */
package com.zenvivel.venus.ui.settings;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class SettingBlackListScrollListener implements PullStateListener {

	final SettingBlackListActivity activity;
	
	SettingBlackListScrollListener(SettingBlackListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPullStateChanged(AbsListView view, boolean isTop) {
		if(activity.loader.getSelectedIndex()!=1)
			activity.loadBlacklist(false);
	}

}
