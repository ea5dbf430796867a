package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.base.QuestionBaseActivity;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.utli.ApiRequest;

/** The waiting question loaded (questions/view): shows it and its title. */
class QuestionsViewCallback extends ApiRequest<QuestionsView> {

    final QuestionBaseActivity activity;

    QuestionsViewCallback(Context context, QuestionBaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsView result) {
        QuestionsView.QuestionsViewData d = result.getData();
        activity.favorited = d.isfavorited1;
        activity.showQuestion(d.question, d.voice, d.voicetime, d.fid1, d.photo, d.sentby, d.status, d.pointsgiven);
        activity.showQuestionTitle();
    }
}
