/*
 * Completes saving the chosen category. On success it shows a toast and returns the selected name,
 * id and colour to the caller as a RESULT_OK intent, then finishes the activity. On failure it
 * only shows the server message, and the screen stays open.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.FmSetcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ClassifySetCallback extends ApiAsyncTask<FmSetcategory> {
    final ChannelClassifyActivity activity;

    ClassifySetCallback(ChannelClassifyActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmSetcategory data) {
        super.onSuccess(data);
        CommonUtils.showToast(activity, "设置成功");
        Intent intent = new Intent();
        // The extras come from the activity fields set by ClassifyCellHolder's click, not from the
        // reply.
        intent.putExtra("classify_name", activity.classifyName);
        intent.putExtra("classify_id", activity.categoryId);
        intent.putExtra("channel_classify_color", activity.classifyColor);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
