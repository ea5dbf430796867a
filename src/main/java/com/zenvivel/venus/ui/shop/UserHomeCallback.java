/*
 * Fills ShopFragment's points and gold labels from the usercenter/home reply, grouping thousands
 * with DecimalFormat, and shows the server message as a toast on error.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterHome;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;

class UserHomeCallback extends ApiAsyncTask<UsercenterHome> {

	final ShopFragment owner;

	UserHomeCallback(ShopFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(UsercenterHome result) {
		super.onSuccess(result);
		// A null result leaves both labels unchanged.
		if (result != null) {
			owner.pointsText.setText(String.valueOf(new DecimalFormat(",###")
					.format(result.data.profile.points)));
			owner.goldText.setText(String.valueOf(new DecimalFormat(",###")
					.format(result.data.profile.gold)));
		}
	}

	@Override
	protected void onError(int errCode, String message) {
		super.onError(errCode, message);
		CommonUtils.showToast(owner.getActivity(), message);
	}

}
