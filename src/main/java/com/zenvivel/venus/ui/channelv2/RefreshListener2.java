/*
 * Scroll-finish hook for HostRecruitActivity that calls loadList(true), where
 * LoadMoreScrollListener passes false.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener2 implements ScrollFinishListener {
	final HostRecruitActivity activity;

	RefreshListener2(HostRecruitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		activity.loadList(true);
	}
}
