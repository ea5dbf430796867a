/*
 * Finishes PostGankActivity once a topic is created, returning the new topic's id and title as
 * extra_topic_id and extra_topic_title with RESULT_OK. On error it logs the code and message,
 * hides the progress indicator and shows the server message as a toast. The activity stays open
 * after an error.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.Common$FmTopic;
import com.zenvivel.venus.model.FmtopicsCreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CreateTopicCallback extends ApiAsyncTask<FmtopicsCreate> {
    final PostGankActivity activity;

    CreateTopicCallback(PostGankActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(FmtopicsCreate result) {
        super.onSuccess(result);
        Common$FmTopic topic = result.getData();
        Intent data = new Intent();
        data.putExtra("extra_topic_id", topic.id_);
        data.putExtra("extra_topic_title", topic.title);
        // The result is set before finish() so the caller receives these extras.
        activity.setResult(Activity.RESULT_OK, data);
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
