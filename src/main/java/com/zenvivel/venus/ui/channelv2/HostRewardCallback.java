package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostreward;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** fm/hostreward: tells the listener the flower went to the host. */
class HostRewardCallback extends ApiRequest<FmHostreward> {

    final TopicContentActivity activity;

    HostRewardCallback(TopicContentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmHostreward response) {
        super.onSuccess(response);
        CommonUtils.showToast(activity, "赠送成功");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
