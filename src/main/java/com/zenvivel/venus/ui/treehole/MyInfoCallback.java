package com.zenvivel.venus.ui.treehole;

import android.content.Context;

import com.zenvivel.venus.model.TreeholeMyinfo;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Stores the user's tree-hole quota in the activity's myInfo and redraws the knock counter. The
 * other handlers adjust counts only once myInfo is non-null, and errors go only to the base
 * handler, with no toast.
 */
class MyInfoCallback extends ApiAsyncTask<TreeholeMyinfo> {
	final TreeHoleActivity activity;
	MyInfoCallback(TreeHoleActivity act, Context context) {
		super(context);
		activity = act;
	}

	@Override
	protected void onSuccess(TreeholeMyinfo t) {
		activity.myInfo = t.data;
		activity.refreshKnockInfo();
	}

	@Override
	protected void onError(int errcode, String message) {
		super.onError(errcode, message);
	}
}
