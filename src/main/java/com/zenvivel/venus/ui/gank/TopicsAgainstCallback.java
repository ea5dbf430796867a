package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.app.Activity;
import android.widget.Toast;
import com.zenvivel.venus.base.QuestionBaseActivity;
import com.zenvivel.venus.model.TopicsAgainst;
import com.zenvivel.venus.utli.ApiRequest;

/** The opposing side was posted (topics/against): closes the waiting screen. */
class TopicsAgainstCallback extends ApiRequest<TopicsAgainst> {

    final QuestionBaseActivity activity;

    TopicsAgainstCallback(Context context, QuestionBaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(TopicsAgainst result) {
        Toast.makeText(activity, "抢杠成功", Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
