package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ShopsAlipayverify;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

/**
 * After verification the returned gold goes to the field, the label and channelInfo.gold, and the buy
 * dialog closes; on error a generic failure toast appears and the dialog stays open.
 */
class AlipayVerifyCallback extends ApiAsyncTask<ShopsAlipayverify> {

	final AlipayResultHandler owner;

	AlipayVerifyCallback(AlipayResultHandler owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(ShopsAlipayverify result) {
		owner.owner.gold = result.data.gold;
		owner.owner.goldText.setText(String.valueOf(new DecimalFormat(",###")
				.format(owner.owner.gold)));
		BaseFragment.channelInfo.gold = owner.owner.gold;
		CommonUtils.showToast(owner.owner.getActivity(), "购买成功！");
		if (owner.owner.buyDialog != null) {
			owner.owner.buyDialog.dismiss();
		}
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);
		CommonUtils.showToast(owner.owner.getActivity(), "购买失败，请稍候再试...");
	}

}
