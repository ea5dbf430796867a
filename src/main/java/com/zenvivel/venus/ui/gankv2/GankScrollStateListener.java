/*
 * On every pull-state change, calls the detail fragment's loadComments(false) unless the comment
 * adapter's selected index is 1; the enable flag is not consulted.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class GankScrollStateListener implements
		PullStateListener {

	final GankDetailFragment owner;
	
	GankScrollStateListener(GankDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullStateChanged(AbsListView pr, boolean enable) {
		if (owner.commentAdapter.getSelectedIndex() != 1) {
			owner.loadComments(false);
		}
	}
}
