/*
 * Click handler that cancels ItemsActivity's dialog if present and then calls
 * returnGiftResult(true), the same steps as the refresh listener.
 */
package com.zenvivel.venus.ui.gank;

import android.view.View;

class ItemsReloadClickListener implements View.OnClickListener {

	final ItemsActivity activity;

	ItemsReloadClickListener(ItemsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.cancel();
		}
		activity.returnGiftResult(true);
	}

}
