/*
 * On each pull-state change it reloads topics with loadTopics(false, false), unless the adapter's
 * selected index is 1. The isPulling value is ignored.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class ListScrollListener implements PullStateListener {

	final ChannelSingleActivity activity;

	ListScrollListener(ChannelSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullStateChanged(AbsListView view, boolean isPulling) {
		if (activity.topicAdapter.getSelectedIndex() != 1) {
			activity.loadTopics(false, false);
		}
	}
}
