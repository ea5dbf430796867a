/*
 * Scroll-finish listener that PackageFragment sets as its pull-to-refresh listener; each call
 * reloads the package list from the start through loadItems(true).
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class PullRefreshListener implements ScrollFinishListener {

	final PackageFragment fragment;

	PullRefreshListener(PackageFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		fragment.loadItems(true);
	}

}
