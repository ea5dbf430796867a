/*
 * Pull-up handler that loads the next page with loadComments(false).
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class LoadMoreListener2 implements PullStateListener {
	final GankDetailFragment fragment;

	LoadMoreListener2(GankDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullStateChanged(AbsListView listView, boolean pullUp) {
		// No page is requested while the adapter's getSelectedIndex() returns 1.
		if (fragment.commentAdapter.getSelectedIndex() == 1) {
			return;
		}
		fragment.loadComments(false);
	}

}
