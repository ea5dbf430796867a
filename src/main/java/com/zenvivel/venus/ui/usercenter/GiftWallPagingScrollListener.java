/*
 * On a pull, reloads whichever tab is showing. When isPackageTab is false it reloads the gift wall
 * with loadGiftWall(false); when true it reloads the package list with loadPackage(false). Each is
 * skipped when that tab's adapter has selected index 1.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.PullStateListener;

/**
 * 礼品墙滑动监听
 */
class GiftWallPagingScrollListener implements PullStateListener {

	final GiftWallActivity activity;
	
	GiftWallPagingScrollListener(GiftWallActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullStateChanged(AbsListView v, boolean pullToRefresh) {
		if(activity.giftWallAdapter.getSelectedIndex() != 1 && !activity.isPackageTab) {
			activity.loadGiftWall(false);
		}
		
		if(activity.packageAdapter.getSelectedIndex() != 1 && activity.isPackageTab) {
			activity.loadPackage(false);
		}
	}

}
