/*
 * Handles the result of posting a leisure gank. Both outcomes log and hide the loading state. Only
 * success marks RESULT_OK, opens the gank list and finishes the activity.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.SubjectsAsk;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PostLeisureGankCallback extends ApiAsyncTask<SubjectsAsk> {
	final SendGankActivity activity;

	PostLeisureGankCallback(SendGankActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(SubjectsAsk subjectsAsk) {
		activity.log("post gank leisure success");
		// No data is attached, so the caller only learns that the post succeeded.
		activity.setResult(Activity.RESULT_OK);
		activity.hideKeyboard();
		activity.hideProgress();
		CommonUtils.showToast(activity, "发表成功，请前往抢杠区查看");
		Intent intent = new Intent(activity, GetGankListActivity.class);
		activity.startActivity(intent);
		activity.dismissLoading();
		activity.finish();
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		activity.log("fail code:" + errorCode + ", message:" + errorMessage);
		super.onError(errorCode, errorMessage);
		activity.dismissLoading();

		CommonUtils.showToast(activity, errorMessage);
	}

}
