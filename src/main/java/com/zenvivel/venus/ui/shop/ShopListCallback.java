package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ShopListCallback extends ApiAsyncTask<ShopsGetlist> {

	final ShopFragment owner;

	ShopListCallback(ShopFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(ShopsGetlist result) {
		super.onSuccess(result);
		owner.buyButton.setEnabled(true);
		// The button is re-enabled in both outcomes; the dialog opens only while the
		// activity is not finishing.
		if (!owner.getActivity().isFinishing()) {
			owner.shopData = result.data;
			owner.showBuyDialog();
		}
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);
		owner.buyButton.setEnabled(true);
	}

}
