/*
 * Handles the result of the request that creates a tree-hole post. On success it hides the record
 * panel with -1 and shows tip 2. If the user's info is loaded, it also lowers the remaining send
 * count and redraws the counter. On error it shows the server message as a toast.
 */
package com.zenvivel.venus.ui.treehole;

import android.content.Context;

import com.zenvivel.venus.model.TreeholeCreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CreateCallback extends ApiAsyncTask<TreeholeCreate> {
	final TreeHoleActivity activity;
	
	CreateCallback(TreeHoleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(TreeholeCreate t) {
		super.onSuccess(t);
		// 隐藏panel
		activity.hideRecordPanel(-1);
		// 显示message
		activity.showTipDialog(2);
		if (activity.myInfo != null) {
			activity.myInfo.remainsend --;
			activity.refreshKnockInfo();
		}
	}
	
	@Override
	protected void onError(int errcode, String message) {
		super.onError(errcode, message);
		CommonUtils.showToast(activity, message);
	}
	
}
