/*
 * Handles the gold verify reply for ShopsGetListActivity with the same success path as
 * AlipayVerifyCallback2. The new balance goes into the count, the ",###" label and userInfo, a
 * success toast is shown, and the activity finishes unless isType is set.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ShopsEasouverify;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class GoldVerifyCallback extends ApiAsyncTask<ShopsEasouverify> {

	final ShopsGetListActivity activity;

	GoldVerifyCallback(ShopsGetListActivity activity, Context context) {
		super(context);
		this.activity = activity;

	}

	@Override
	protected void onSuccess(ShopsEasouverify result) {
		activity.goldCount = result.data.gold;
		activity.ybTextView.setText(String.valueOf(new DecimalFormat(",###").format(activity.goldCount)));
		activity.userInfo.gold = activity.goldCount;
		CommonUtils.showToast(activity, "购买成功！");
		if (!activity.isType) {
			activity.finish();
		}
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		// Unlike the Alipay verify path, the error toast shows the message the server returned.
		CommonUtils.showToast(activity, message);
	}
}
