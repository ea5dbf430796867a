/*
 * Receives a user's tag list for the tags fragment, stores it on the fragment and passes its
 * entries to showTags for display.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UtagsGetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GetTagsCallback extends ApiAsyncTask<UtagsGetutags> {
	final UserTagsFragment fragment;
	GetTagsCallback(UserTagsFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}
    @Override
    protected void onSuccess(UtagsGetutags response) {
        super.onSuccess(response);
        // A null response is ignored, which leaves the fragment's stored tags and views unchanged.
        if(response!=null){
        	fragment.tagsData = response.data;
        	fragment.showTags(fragment.tagsData.list);
        }
	}
    @Override
    protected void onError(int errorCode, String message) {
    	super.onError(errorCode, message);
    }
}
