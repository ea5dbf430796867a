/*
 * Called when the gift list is pulled past its end. It asks GiftListActivity for the next page
 * only while the stored lastpage (the selected index) is not 1.
 */
package com.zenvivel.venus.ui.ganklist;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class GiftListLoadMoreListener implements PullStateListener {

	final GiftListActivity owner;

	GiftListLoadMoreListener(GiftListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onPullStateChanged(AbsListView view, boolean isPullUp) {
		if (owner.adapter.getSelectedIndex() != 1) {
			owner.loadGifts(false);
		}
	}
}
