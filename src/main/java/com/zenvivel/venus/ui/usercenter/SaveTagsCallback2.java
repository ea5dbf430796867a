/*
 * Handles the result of saving the tag wall: it shows a success or failure toast and closes the
 * activity in both cases, so the user leaves the screen whether or not the save went through.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UtagsSettoputags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SaveTagsCallback2 extends ApiAsyncTask<UtagsSettoputags> {

    final UserTagWallActivity activity;

    SaveTagsCallback2(final UserTagWallActivity _activity, Context context) {
        super(context);
        activity = _activity;
    }

    @Override
    protected void onSuccess(UtagsSettoputags data) {
        super.onSuccess(data);
        CommonUtils.showToast(activity, "保存成功");
        activity.finish();
    }

    @Override
    protected void onError(int errType, String errMsg) {
        super.onError(errType, errMsg);
        CommonUtils.showToast(activity, "保存失败");
        activity.finish();
    }

}
