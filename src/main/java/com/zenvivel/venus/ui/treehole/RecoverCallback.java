/*
 * Handles the quota-restore request. On success it refills remainnum to maxnum, redraws the
 * counter and toasts 恢复成功 ("restored successfully"); on error it toasts the server message.
 */
package com.zenvivel.venus.ui.treehole;

import android.content.Context;

import com.zenvivel.venus.model.TreeholeRecover;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class RecoverCallback extends ApiAsyncTask<TreeholeRecover> {
	final TreeHoleActivity activity;
	RecoverCallback(TreeHoleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(TreeholeRecover t) {
		// Expects myInfo to be loaded already, since it is read here without a null check.
		activity.myInfo.remainnum = activity.myInfo.maxnum;
		activity.refreshKnockInfo();
		CommonUtils.showToast(activity, "恢复成功");
	}

	@Override
	protected void onError(int errcode, String message) {
		super.onError(errcode, message);
		CommonUtils.showToast(activity, message);
	}
	
}
