/*
 * When the list's refresh scroll finishes, reloads the comments from the start, which also clears
 * the open panel.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener implements ScrollFinishListener {
	final GankDetailFragment fragment;

	RefreshListener(GankDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollFinished(AbsListView listView) {
		fragment.loadComments(true);
	}

}
