/*
 * Asks ShopsGetListActivity to load its shop list again each time ScrollFinishListener reports
 * that scrolling has finished.
 */
package com.zenvivel.venus.ui.shop;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class ShopListScrollListener implements ScrollFinishListener {

	final ShopsGetListActivity activity;

	ShopListScrollListener(ShopsGetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished(AbsListView view) {
		activity.loadShopList();
	}

}
