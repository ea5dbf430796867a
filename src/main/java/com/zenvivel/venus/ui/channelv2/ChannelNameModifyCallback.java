/*
 * Completes a channel rename request for ChannelNameModifyActivity. On success the submitted name
 * is returned to the caller. On error the server's message is shown as a toast and the screen
 * stays open.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.FmUpdate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelNameModifyCallback extends ApiAsyncTask<FmUpdate> {
    final ChannelNameModifyActivity activity;
    /**
     * The name that was submitted, kept so that onSuccess can return it without reading anything
     * from the response.
     */
    final String channelName;

    ChannelNameModifyCallback(ChannelNameModifyActivity activity, Context context, String channelName) {
        super(context);
        this.activity = activity;
        this.channelName = channelName;
    }

    /**
     * Hands the new name back to the caller under channel_name with Activity.RESULT_OK, then
     * closes the screen.
     */
    @Override
    protected void onSuccess(FmUpdate result) {
        Intent intent = new Intent();
        intent.putExtra("channel_name", channelName);
        activity.setResult(Activity.RESULT_OK, intent);
        CommonUtils.showToast(activity, "修改成功");
        activity.finish();
    }

    @Override
    protected void onError(int errcode, String message) {
        super.onError(errcode, message);
        CommonUtils.showToast(activity, message);
    }
}
