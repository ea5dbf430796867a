/*
 * Stores the random-tag reply on the edit activity and draws its entries through showRandomTags. A
 * missing or empty list is still stored, but nothing is drawn.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UtagsGetrandutags;
import com.zenvivel.venus.utli.ApiAsyncTask;

class RandomTagsCallback extends ApiAsyncTask<UtagsGetrandutags> {
	final UserCenterEditTagActivity activity;
	RandomTagsCallback(UserCenterEditTagActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
    @Override
    protected void onSuccess(UtagsGetrandutags response) {
        super.onSuccess(response);
        // The reply is stored before the check, so even an empty reply replaces the null that the
        // refresh button leaves in randomTags.
        activity.randomTags = response;
        if (activity.randomTags.data != null && activity.randomTags.data.list.size() > 0) {
        	UserCenterEditTagActivity.showRandomTags(activity, response.data.list);
        }
   	}
    @Override
    protected void onError(int errorCode, String message) {
    	super.onError(errorCode, message);
    }
}
