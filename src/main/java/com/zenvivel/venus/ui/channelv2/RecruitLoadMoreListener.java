/*
 * When the recruit list finishes scrolling, it asks the activity to load more entries by calling
 * loadRecruitList(true).
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RecruitLoadMoreListener implements ScrollFinishListener {

	final AllHostRecruitActivity activity;

	RecruitLoadMoreListener(AllHostRecruitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		activity.loadRecruitList(true);
	}
}
