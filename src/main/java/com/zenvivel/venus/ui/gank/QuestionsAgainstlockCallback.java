package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.content.Intent;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.utli.ApiRequest;

/** The question is locked for this user (questions/againstlock): opens the recorder. */
class QuestionsAgainstlockCallback extends ApiRequest<QuestionsAgainstlock> {

    final LeisureGankWaitActivity activity;

    QuestionsAgainstlockCallback(Context context, LeisureGankWaitActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsAgainstlock result) {
        // The question is held for this user: record the reply (its result comes back as request 1).
        Intent intent = new Intent(activity, MicViewNewActivity.class);
        intent.putExtra("hasuppic", true);
        activity.startActivityForResult(intent, 1);
    }
}
