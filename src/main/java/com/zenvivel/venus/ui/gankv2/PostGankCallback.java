/*
 * Completes a question post from PostGankActivity. On success it sets RESULT_OK, shows a notice
 * that reviewers are checking the post, hides the progress indicator and finishes. On failure it
 * logs the code and message, hides progress and toasts the server message, leaving the activity
 * open.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Activity;
import android.content.Context;

import com.zenvivel.venus.model.QuestionsAsk;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PostGankCallback extends ApiAsyncTask<QuestionsAsk> {
    final PostGankActivity activity;

    PostGankCallback(PostGankActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsAsk result) {
        activity.logMessage("post gank success");
        activity.setResult(Activity.RESULT_OK);
        CommonUtils.showToast(activity, "评审员审核中,请耐心等待");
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
