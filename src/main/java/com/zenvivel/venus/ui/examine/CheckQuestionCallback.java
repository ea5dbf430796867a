/*
 * Handles the questions/checkquestion response sent by ExamineActivity.submitCheck. On success it
 * returns RESULT_OK to the caller with the question id and list position as extras, then closes
 * the screen. On error it shows the server message as a centered long toast and closes without
 * setting a result, so the caller gets the default RESULT_CANCELED.
 */
package com.zenvivel.venus.ui.examine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.QuestionsCheckquestion;
import com.zenvivel.venus.utli.ApiAsyncTask;

class CheckQuestionCallback extends ApiAsyncTask<QuestionsCheckquestion> {

    final ExamineActivity activity;

    CheckQuestionCallback(ExamineActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsCheckquestion data) {
        super.onSuccess(data);
        Intent intent = new Intent();
        intent.putExtra("id", activity.questionId);
        intent.putExtra("position", activity.position);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onError(int errorCode, String errMsg) {
        super.onError(errorCode, errMsg);
        Toast toast = Toast.makeText(activity
                .getApplicationContext(), errMsg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        activity.finish();
    }

}
