/*
 * When the fm list is pulled for more, requests the next page unless the adapter's selectedIndex
 * is 1, the value CategoryFmCallback stores from lastpage.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreListener2 implements PullStateListener {
	final ChannelCategoryFragment2 fragment;
	LoadMoreListener2(ChannelCategoryFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullStateChanged(AbsListView listView, boolean pulled) {
		if (fragment.fmAdapter.getSelectedIndex() != 1)
			fragment.loadFmList(false);
	}
}
