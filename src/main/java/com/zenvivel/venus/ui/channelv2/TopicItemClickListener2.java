/*
 * Opens GankActivity when a topic row is tapped. It passes the topic id, a question type of 2 and
 * an is_wait flag derived from the item's status.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;
import com.zenvivel.venus.ui.gankv2.GankActivity;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {

	final ChannelSingleActivity activity;

	TopicItemClickListener2(ChannelSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions below the header count are header views, not topics, so they are ignored. For
		// ListView, parent's adapter wraps the headers, so it is indexed with the raw position.
		if (position >= activity.topicListFragment.getListView().getHeaderViewsCount()) {
			FmtopicsUtopiclistDataList item = (FmtopicsUtopiclistDataList) parent
					.getAdapter().getItem(position);
			Intent intent = new Intent(activity, GankActivity.class);
			intent.putExtra("question_id", item.id_);
			intent.putExtra("question_type", 2);
			// Status 0 sends is_wait true and status 1 or 10 sends false. Any other status leaves
			// is_wait unset in the intent.
			switch (item.status) {
			case 0:
				intent.putExtra("is_wait", true);
				break;
			case 1:
			case 10:
				intent.putExtra("is_wait", false);
				break;
			}
			activity.startActivity(intent);
		}
	}
}
