/*
 * Completes a leisure topic post from PostGankActivity. On success it sets RESULT_OK, toasts that
 * the post is published, hides progress and finishes the activity. On failure it logs, hides
 * progress and toasts the server message without finishing.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Activity;
import android.content.Context;

import com.zenvivel.venus.model.TopicsAsk;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PostLeisureCallback extends ApiAsyncTask<TopicsAsk> {
    final PostGankActivity activity;

    PostLeisureCallback(PostGankActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(TopicsAsk result) {
        activity.logMessage("post gank leisure success");
        // Unlike CreateTopicCallback, no result Intent is attached, so the caller sees only
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        CommonUtils.showToast(activity, "发表成功，请前往抢杠区查看");
        activity.hideProgress();
        activity.finish();
    }

    @Override
    protected void onError(int errorCode, String message) {
        activity.logMessage("fail code:" + errorCode + ", message:" + message);
        super.onError(errorCode, message);
        activity.hideProgress();
        CommonUtils.showToast(activity, message);
    }

}
