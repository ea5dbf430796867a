package com.zenvivel.venus.ui.settings;

import android.app.Activity;
import android.content.Context;

import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AddBlackListCallback extends ApiAsyncTask<UsercenterAddblacklist> {
	final AddBlackListClickListener parent;
	AddBlackListCallback(AddBlackListClickListener parent,Context context){
		super(context);
		this.parent = parent;
	}
	
	@Override
	protected void onSuccess(UsercenterAddblacklist result) {
		super.onSuccess(result);
		CommonUtils.showToast(parent.activity, "添加成功");
		// SettingBlackListActivity reloads its list on this result (request 1).
		parent.activity.setResult(Activity.RESULT_OK);
		// A negative selectedPosition means there is no row to drop. Otherwise the added user is
		// removed from the results and the list is redrawn. The pick is cleared, so a second
		// confirm does not send the same account again.
		parent.activity.selectedNickname = "";
		if(parent.activity.selectedPosition>=0){
			parent.activity.resultLoader.removeAt(parent.activity.selectedPosition);
			parent.activity.selectedPosition = -1;
			parent.activity.resultLoader.refresh();
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		CommonUtils.showToast(parent.activity, message);
	}
}
