/*
 * Loads another page of the blacklist once the list finishes scrolling, by calling the activity's
 * loadBlacklist with true.
 */
package com.zenvivel.venus.ui.settings;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class BlackListScrollListener2 implements ScrollFinishListener {
	
	final SettingBlackListActivity activity;
	
	BlackListScrollListener2(SettingBlackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		activity.loadBlacklist(true);
	}
}
