/*
 * Handles the reply to the request for all tag groups. It stores the group list on the tag-editing
 * activity and selects the first group by copying its id and tip text. It then asks the activity
 * to load random tags for that group. A null or empty group list leaves the group id unset and
 * loads nothing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UtagsGetallgroups;
import com.zenvivel.venus.utli.ApiAsyncTask;

class AllGroupsCallback extends ApiAsyncTask<UtagsGetallgroups> {
	final UserCenterEditTagActivity activity;
	AllGroupsCallback(UserCenterEditTagActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
    @Override
    protected void onSuccess(UtagsGetallgroups response) {
        super.onSuccess(response);
        activity.groupsData = response.data;
        if (activity.groupsData != null && activity.groupsData.list.size() > 0) {
        	activity.groupId=activity.groupsData.list.get(0).id_;
        	activity.groupTipText.setText(activity.groupsData.list.get(0).tip);
        	activity.loadRandomTags();
        }
   	}
    @Override
    protected void onError(int errorCode, String message) {
    	super.onError(errorCode, message);
    }
}
