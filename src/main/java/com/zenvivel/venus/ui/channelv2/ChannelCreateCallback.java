/*
 * Handles the reply to a channel creation request: on success it opens the new channel's
 * single-channel screen with the returned id, and on error it shows the server message as a toast.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.FmCreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 创建频道后回调接口
 */
class ChannelCreateCallback extends ApiAsyncTask<FmCreate> {

    final ChannelCreateActivity activity;

    ChannelCreateCallback(ChannelCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmCreate fmCreate) {
        super.onSuccess(fmCreate);

        Intent intent = new Intent();
        intent.putExtra("extra_fmid", fmCreate.getData().id_);
        intent.setClass(activity, ChannelSingleActivity.class);
        activity.startActivity(intent);
        // Finishing after starting the next screen removes the creation form from the back stack.
        activity.finish();
    }

    @Override
    protected void onError(int err_code, String err_msg) {
        super.onError(err_code, err_msg);
        CommonUtils.showToast(activity, err_msg);
    }
}
