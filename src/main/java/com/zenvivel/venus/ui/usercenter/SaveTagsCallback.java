/*
 * Handles the reply to saving one new tag. When data is present, it shows the server message,
 * records the new tag's id in savedTagIds, and appends a styled TextView for the tag to the
 * activity's own-tags layout. The tag text comes from the constructor, not the response, so each
 * callback serves one save request. A failed save shows a failure toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.model.UtagsSaveutags;
import com.zenvivel.venus.model.UtagsSaveutags.UtagsSaveutagsData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SaveTagsCallback extends ApiAsyncTask<UtagsSaveutags> {
	final UserCenterEditTagActivity activity;
	final String tagText;
	SaveTagsCallback(UserCenterEditTagActivity activity, Context context, String tagText) {
		super(context);
		this.activity = activity;
		this.tagText = tagText;
	}
    @Override
    protected void onSuccess(UtagsSaveutags response) {
        super.onSuccess(response);
        UtagsSaveutagsData data = response.data;
        if (data != null) {
        	CommonUtils.showToast(activity, response.message);
        	// Only the first entry of the returned list is read. Its id is kept as a string in
        	// savedTagIds and also set as the new view's tag.
        	activity.savedTagIds.add(String.valueOf(data.list.get(0).id_));
        	TextView item = new TextView(activity);
			item.setText(tagText);
			item.setTag(data.list.get(0).id_);
			item.setGravity(Gravity.CENTER_VERTICAL);
			item.setCompoundDrawables(null, null, activity.tagDrawable, null);
			item.setTextSize(14);
			item.setTextColor(Color.parseColor("#ffd400"));
			ViewGroup.MarginLayoutParams param = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
			// The values 40 and 50 pass through pxToDp to give the side and bottom margins; the
			// top margin is zero.
			param.setMargins(CommonUtils.pxToDp(40, activity), 0, CommonUtils.pxToDp(40, activity), CommonUtils.pxToDp(50, activity));
			item.setLayoutParams(param);
			activity.myTagsLayout.addView(item);
        }
   	}
    @Override
    protected void onError(int errorCode, String message) {
    	super.onError(errorCode, message);
    	CommonUtils.showToast(activity, "保存失败");
    }
}
