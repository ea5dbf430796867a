/*
 * Handles the reply to shops/alipayverify, which PayResultHandler sends after a payment result. On
 * success it copies the returned gold balance into the activity's count, its label and its user
 * info, shows a toast, and closes the activity unless isType is set. On error it shows a failure
 * toast.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ShopsAlipayverify;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class AlipayVerifyCallback2 extends ApiAsyncTask<ShopsAlipayverify> {

	final PayResultHandler handler;

	AlipayVerifyCallback2(PayResultHandler handler, Context context) {
		super(context);
		this.handler = handler;
	}

	@Override
	protected void onSuccess(ShopsAlipayverify result) {
		handler.activity.goldCount = result.data.gold;
		// The ",###" pattern groups thousands, so a balance of 12345 shows as 12,345.
		handler.activity.ybTextView.setText(String.valueOf(new DecimalFormat(",###").format(handler.activity.goldCount)));
		handler.activity.userInfo.gold = handler.activity.goldCount;
		CommonUtils.showToast(handler.activity, "购买成功！");
		if (!handler.activity.isType) {
			handler.activity.finish();
		}
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(handler.activity, "购买失败，请稍候再试...");
	}
}
