/*
 * A long press on a topic row opens the topic options dialog for users whose channel role is 1, 2
 * or 3, and the press counts as consumed. Header rows and other roles return false.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;

class TopicLongClickListener2 implements AdapterView.OnItemLongClickListener {

	final ChannelSingleActivity activity;

	TopicLongClickListener2(ChannelSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (position >= activity.topicListFragment.getListView().getHeaderViewsCount()) {
			FmtopicsUtopiclistDataList item = (FmtopicsUtopiclistDataList) parent
					.getAdapter().getItem(position);
			// This reads activity.channelData, so channel info must have loaded before a long
			// press arrives.
			if (activity.channelData.fms.role == 1 || activity.channelData.fms.role == 2
					|| activity.channelData.fms.role == 3) {
				activity.showTopicOptionsDialog(item);
				return true;
			}
		}
		return false;
	}
}
