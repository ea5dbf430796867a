/*
 * Positive-button handler of BuyItemCallback3's error-2122 popup: it cancels that task's dialog if
 * one exists, then starts UpdateChecker.loadUpdateInfo on the VIP fragment's activity.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.utli.UpdateChecker;

class CancelDialogClickListener implements View.OnClickListener {

	final BuyItemCallback3 owner;

	CancelDialogClickListener(BuyItemCallback3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.dialog != null)
			owner.dialog.cancel();

		new UpdateChecker(owner.fragment.getActivity()).loadUpdateInfo();
	}

}
