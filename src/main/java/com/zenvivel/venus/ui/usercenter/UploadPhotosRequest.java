package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.UsercenterUploadphotomulti;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * One step of UserUploadPhotosActivity's upload (usercenter/uploadphotomulti): the next image goes
 * with the ids so far; after the last one the screen closes with RESULT_OK.
 */
class UploadPhotosRequest extends ApiRequest<UsercenterUploadphotomulti> {
	final UserUploadPhotosActivity activity;
	final int index;

	UploadPhotosRequest(UserUploadPhotosActivity activity, Context context, int index) {
		super(context);
		this.activity = activity;
		this.index = index;
	}

	@Override
	protected void onSuccess(UsercenterUploadphotomulti result) {
		super.onSuccess(result);
		if (index < activity.selectedIds.size() - 1) {
			activity.uploadPhoto(index + 1, result.data.ids);
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ids", result.data.ids));
			activity.finish();
		}
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
		CommonUtils.showToast(activity, message);
	}
}
