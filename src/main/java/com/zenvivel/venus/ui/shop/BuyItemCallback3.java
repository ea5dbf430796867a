/*
 * Handles the reply to an item purchase made from ShopVipFragment. On success it copies the bought
 * item into a package entry, stores the new points and gold in both the shared channelInfo and the
 * fragment, and counts the purchase. On error code 2122 it shows a popup whose positive button
 * goes to CancelDialogClickListener; other errors show the server message as a toast.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BuyItemCallback3 extends ApiAsyncTask<ItemsBuyitem> {

	final ShopVipFragment fragment;

	BuyItemCallback3(ShopVipFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	protected void onSuccess(ItemsBuyitem result) {
		ItemsBuyitem.ItemsBuyitemData data = result.data;
		ItemsGetpackage.ItemsGetpackageDataItems item = new ItemsGetpackage.ItemsGetpackageDataItems();
		item.setItemid(data.item.id_);
		item.setItemname(data.item.itemname);
		item.setPhoto(data.item.photo);
		item.setMoneytype(data.item.moneytype);
		item.setType(data.item.type);
		item.setQuantity(data.item.quantity);
		item.setInitialquantity(data.item.quantity);
		// ShopFragment reads channelInfo.gold as its starting gold, so the shared values are updated
		// here together with the fragment fields.
		BaseFragment.channelInfo.points = data.points;
		BaseFragment.channelInfo.gold = data.gold;
		fragment.points = data.points;
		fragment.gold = data.gold;

		// purchaseCount grows by one per successful reply, so three successful buys leave it three
		// higher than before.
		fragment.purchaseCount++;

		CommonUtils.showToast(fragment.getActivity(), "购买成功，快去包裹里查收");
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);

		// The 2122 popup is kept in this task's dialog field so that CancelDialogClickListener can
		// cancel it later.
		if (errCode == 2122) {
			PopupConfig config = new PopupConfig();
			config.setNegativeText(message);
			config.setPositiveListener(new CancelDialogClickListener(this));
			dialog = fragment.activity2.createDialog(config);
			// Showing is skipped if createDialog returns null or the dialog is already on screen.
			if (dialog != null && !dialog.isShowing())
				dialog.show();
		} else {
			CommonUtils.showToast(fragment.getActivity(), message);
		}
	}

}
