/*
 * When a scroll finishes, asks the fragment to reload replies from the top (startpage -1).
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class ReviewRefreshListener implements ScrollFinishListener {

	final ReviewDetailFragment owner;

	ReviewRefreshListener(ReviewDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		owner.loadReplies(true);
	}

}
