/*
 * Handles the buy button on an item detail screen. It closes the fragment's dialog and checks the
 * user's balance in the item's currency against the price. If the balance is enough, it sends a
 * purchase request for one unit, and CountenanceBuyCallback handles the result.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BuyClickListener implements View.OnClickListener {
	
	final ItemDetailFragment fragment;

	BuyClickListener(ItemDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.dialog != null)
			fragment.dialog.cancel();
		// moneyType 1 is checked against gold and any other value against points; e.g. price 50
		// with gold 30 shows a toast and returns before any request is sent.
		if (fragment.moneyType == 1) {
			if (BaseFragment.channelInfo.gold < fragment.price) {
				CommonUtils.showToast(fragment.getActivity(),"元宝不足");
				return;
			}
		} else {
			if (BaseFragment.channelInfo.points < fragment.price) {
				CommonUtils.showToast(fragment.getActivity(),"分贝不足");
				return;
			}
		}
		ApiAsyncTask<ItemsBuyitem> cbk = new CountenanceBuyCallback(this,
				fragment.getActivity());
		ItemsBuyitem.Input input = new ItemsBuyitem.Input();
		input.setItemid(fragment.itemId);
		input.setQuantity(1);
		cbk.sendWithActivity("items/buyitem", input, fragment.activity,
				fragment.getString(R.string.buy_ing));
	}
}
