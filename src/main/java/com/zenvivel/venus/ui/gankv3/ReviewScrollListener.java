/*
 * On a pull-state change, loads the next reply page unless the adapter's selected index is 1, the
 * last-page flag.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class ReviewScrollListener implements PullStateListener {
	final ReviewDetailFragment owner;

	ReviewScrollListener(ReviewDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullStateChanged(AbsListView view, boolean fromTop) {
		if (owner.adapter.getSelectedIndex() != 1) {
			owner.loadReplies(false);
		}
	}
}
