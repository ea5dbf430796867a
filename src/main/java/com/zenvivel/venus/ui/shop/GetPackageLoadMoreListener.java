/*
 * Requests the next page, without clearing, when the list pulls for more. Nothing loads once the
 * adapter's selected index, which holds lastpage, equals 1.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

class GetPackageLoadMoreListener implements PullStateListener {

	final GetPackageV2Activity activity;

	GetPackageLoadMoreListener(GetPackageV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullStateChanged(AbsListView view, boolean loadmore) {
		if (activity.listAdapter.getSelectedIndex() != 1) {
			activity.loadPackages(false);
		}
	}

}
