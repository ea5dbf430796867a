/*
 * Handles a tap on one gift-wall entry, but only when the wall shown is the current user's own,
 * that is, when the activity's accountId equals the current user's. It then hides the shop panel
 * if one exists. It zeroes the entry's newnum and refreshes the adapter, which hides that row's
 * new-gift badge. Finally it opens GiftWallDetailsActivity with the item id and name.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.UsercenterGiftwall.UsercenterGiftwallDataItems;

/**
 * 点击某个礼物图标触发的事件
 */
class GiftItemClickListener implements View.OnClickListener {

	final GiftWallAdapter adapter;
	final int position;
	
	GiftItemClickListener(GiftWallAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.activity.accountId == adapter.activity.getCurrentUser().accountId) {
			if (adapter.activity.shopInclude != null) {
				adapter.activity.shopInclude.setVisibility(View.GONE);
			}

			UsercenterGiftwallDataItems item = adapter.activity.giftWallAdapter.getItem(position);
			item.newnum = 0;
			adapter.activity.giftWallAdapter.notifyDataSetChanged();
			Intent intent = new Intent(adapter.activity, GiftWallDetailsActivity.class);
			intent.putExtra("item_id", item.itemid);
			intent.putExtra("item_name", item.itemname);
			adapter.activity.startActivity(intent);
		}
	}
}
