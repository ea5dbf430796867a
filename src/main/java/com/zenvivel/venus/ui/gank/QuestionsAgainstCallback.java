package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.app.Activity;
import android.widget.Toast;
import com.zenvivel.venus.base.QuestionBaseActivity;
import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.utli.ApiRequest;

/** The opposing side was posted (questions/against): closes the waiting screen. */
class QuestionsAgainstCallback extends ApiRequest<QuestionsAgainst> {

    final QuestionBaseActivity activity;

    QuestionsAgainstCallback(Context context, QuestionBaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsAgainst result) {
        Toast.makeText(activity, "抢杠成功", Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
