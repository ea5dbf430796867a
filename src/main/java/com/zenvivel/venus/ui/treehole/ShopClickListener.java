/*
 * Opens ShoppingActivity on item 2, passing the app's enabled flag as show_fragment. The current
 * label goes in as url only when it is non-empty. The shop is started before the tip dialog is
 * dismissed, so the dialog closes as the shop opens.
 */
package com.zenvivel.venus.ui.treehole;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.ui.shop.ShoppingActivity;

class ShopClickListener implements View.OnClickListener {

	final TreeHoleActivity activity;
	ShopClickListener(TreeHoleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intentShopping = new Intent(activity, ShoppingActivity.class);
		intentShopping.putExtra("current_item", 2);
		intentShopping.putExtra("show_fragment", VenusApplication.getInstance()
				.enabled);
		if (!TextUtils.isEmpty(VenusApplication.getInstance().currentLabel)) {
			intentShopping.putExtra("url", VenusApplication.getInstance().currentLabel);
		}
		activity.startActivity(intentShopping);
		if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
			activity.tipDialog.dismiss();
		}
	}
	
}
