package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmtopicsViewtopic;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.CommonUtils;

/** fmtopics/viewtopic: shows the fetched program on the topic screen. */
class FetchTopicCallback extends ApiRequest<FmtopicsViewtopic> {

    final TopicContentActivity activity;

    FetchTopicCallback(TopicContentActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmtopicsViewtopic response) {
        super.onSuccess(response);
        if (activity.isFinishing() || response.data == null) {
            return;
        }
        activity.topicUpdateTime = response.data.download.info.updatetime;
        activity.bindTopic(response.data);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(activity, message);
    }
}
