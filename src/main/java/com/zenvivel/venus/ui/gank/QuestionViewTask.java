package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.utli.ApiRequest;

/** The question of FashionEntertainmentGankActivity loaded (questions/view): shows it, then loads its comments. */
class QuestionViewTask extends ApiRequest<QuestionsView> {
    final FashionEntertainmentGankActivity activity;

    QuestionViewTask(Context context, FashionEntertainmentGankActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsView result) {
        activity.setLoadingState(5, null);
        activity.questionData = result.getData();
        activity.question = activity.questionData.question;
        activity.favorited = activity.questionData.isfavorited1;
        activity.setQuestionStatus(activity.questionData.status);
        activity.loadComments(true, activity.order, -1);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        activity.setLoadingState(5, null);
    }
}
