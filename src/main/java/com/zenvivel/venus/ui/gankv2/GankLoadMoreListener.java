/*
 * Calls the detail fragment's loadComments(true) each time the list reports that a scroll has
 * finished.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class GankLoadMoreListener implements ScrollFinishListener {
	final GankDetailFragment owner;
	
	GankLoadMoreListener(GankDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		owner.loadComments(true);
	}
}
