package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** fm/follow from the topic screen: joins the program's channel. */
class TopicFollowCallback extends ApiRequest<FmFollow> {

    final TopicContentActivity activity;

    TopicFollowCallback(TopicContentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmFollow response) {
        super.onSuccess(response);
        CommonUtils.showToast(activity, "已关注该频道");
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
