/*
 * Handles the reply to shops/easouverify, which ShopFragment.onActivityResult sends for request 8
 * with result 999. On success it sets the gold and shows a toast; on error it shows the server
 * message.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ShopsEasouverify;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

/**
 * Puts the verified gold into the field, the label and channelInfo.gold together, so all three stay
 * equal.
 */
class FennelinVerifyCallback extends ApiAsyncTask<ShopsEasouverify> {

	final ShopFragment owner;

	FennelinVerifyCallback(ShopFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(ShopsEasouverify result) {
		owner.gold = result.data.gold;
		// DecimalFormat(",###") groups thousands with the default locale's separator, so 1234567
		// becomes 1,234,567 where that separator is a comma.
		owner.goldText.setText(String.valueOf(new DecimalFormat(",###")
				.format(owner.gold)));
		BaseFragment.channelInfo.gold = owner.gold;
		CommonUtils.showToast(owner.getActivity(), "购买成功！");
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);
		CommonUtils.showToast(owner.getActivity(), message);
	}

}
