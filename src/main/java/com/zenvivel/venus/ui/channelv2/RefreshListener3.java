/*
 * When the fm list's scroll-to-refresh finishes, reloads page one of the selected category,
 * replacing the current items.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener3 implements ScrollFinishListener {
	final ChannelCategoryFragment2 fragment;
	RefreshListener3(ChannelCategoryFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollFinished(AbsListView listView) {
		fragment.loadFmList(true);
	}
}
