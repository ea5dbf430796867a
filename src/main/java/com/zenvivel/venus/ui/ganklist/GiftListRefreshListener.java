/*
 * Reloads the gift list from the start whenever the list reports a finished pull, by calling
 * loadGifts(true); old rows are cleared when the reply arrives.
 */
package com.zenvivel.venus.ui.ganklist;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class GiftListRefreshListener implements ScrollFinishListener {

	final GiftListActivity owner;

	GiftListRefreshListener(GiftListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		owner.loadGifts(true);
	}
}
