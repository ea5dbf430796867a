/*
 * Handles the reply to saving a channel description: on success it shows a toast, returns the
 * saved text under channel_description with RESULT_OK and finishes; on error it shows the server
 * message and the screen stays open.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.FmUpdate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

//保存成功回调接口
class ChannelDescriptionSaveCallback extends ApiAsyncTask<FmUpdate> {

    final ChannelDescriptionActivity activity;
    /**
     * The text sent for saving, kept so it can be returned to the caller on success.
     */
    final String description;

    ChannelDescriptionSaveCallback(ChannelDescriptionActivity activity,
                                   Context context, String description) {
        super(context);
        this.activity = activity;
        this.description = description;
    }

    @Override
    protected void onSuccess(FmUpdate fmUpdate) {
        super.onSuccess(fmUpdate);

        CommonUtils.showToast(activity, "保存成功");
        Intent intent = new Intent();
        intent.putExtra("channel_description", description);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onError(int err_code, String err_msg) {
        super.onError(err_code, err_msg);
        CommonUtils.showToast(activity, err_msg);
    }
}
