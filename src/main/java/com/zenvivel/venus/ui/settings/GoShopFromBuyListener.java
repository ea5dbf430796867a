/*
 * Handles the low-gold popup from BuyColorCallback: it closes the popup and opens
 * ShopsGetListActivity. The activity is reached through the callback's ColorBuyClickListener.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.shop.ShopsGetListActivity;

class GoShopFromBuyListener implements View.OnClickListener {
	final BuyColorCallback parent;
	GoShopFromBuyListener(BuyColorCallback parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if(parent.dialog!=null)
			parent.dialog.cancel();
		parent.parent.activity.startActivity(new Intent(parent.parent.activity,ShopsGetListActivity.class));
	}
}
