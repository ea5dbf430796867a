/*
 * Ends tag editing after the final submit. On success it shows the server message, returns the new
 * tag data as JSON under updateTagKey with RESULT_OK, and closes the activity. On error it shows
 * the error message and the activity stays open.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.UtagsSetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SetTagsCallback extends ApiAsyncTask<UtagsSetutags> {
	final UserCenterEditTagActivity activity;
	SetTagsCallback(UserCenterEditTagActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
    @Override
    protected void onSuccess(UtagsSetutags response) {
        super.onSuccess(response);
		CommonUtils.showToast(activity, response.message);
        Intent data = new Intent();
        // UserTagsFragment.onActivityResult reads this extra and parses it back with fromJson.
        String tagsData = CommonUtils.toJson(response.data);
        data.putExtra(UserTagsFragment.updateTagKey, tagsData);
        activity.setResult(Activity.RESULT_OK, data);
    	activity.finish();
   	}
    @Override
    protected void onError(int errorCode, String message) {
    	super.onError(errorCode, message);
    	CommonUtils.showToast(activity, message);
    }
}
