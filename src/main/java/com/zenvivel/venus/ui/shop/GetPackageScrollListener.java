/*
 * Reloads the package list with isRefresh set to true when scrolling finishes, so
 * GetPackageCallback clears the old rows before adding.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 下拉刷新
 */
class GetPackageScrollListener implements ScrollFinishListener {

	final GetPackageV2Activity activity;

	GetPackageScrollListener(GetPackageV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished(AbsListView list) {
		activity.loadPackages(true);
	}

}
