/*
 * Handles the low-gold popup from ColorBuyClickListener: it closes the activity's dialog and opens
 * ShopsGetListActivity from UsersSetvColorActivity.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.shop.ShopsGetListActivity;

class GoShopFromColorListener implements View.OnClickListener {
	final ColorBuyClickListener parent;
	GoShopFromColorListener(ColorBuyClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if(parent.activity.dialog!=null)
			parent.activity.dialog.cancel();
		parent.activity.startActivity(new Intent(parent.activity,ShopsGetListActivity.class));
	}
}
