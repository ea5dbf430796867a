package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.model.QuestionsAnswer;
import com.zenvivel.venus.utli.ApiRequest;

/** The support or answer of FashionEntertainmentGankActivity was sent (questions/answer): shows the side and points, reloads the comments. */
class AnswerSubmitTask extends ApiRequest<QuestionsAnswer> {
    final FashionEntertainmentGankActivity activity;
    final int answer, voiceTime, points;

    AnswerSubmitTask(Context context, FashionEntertainmentGankActivity activity, int answer, int voiceTime, int points) {
        super(context);
        this.activity = activity;
        this.answer = answer;
        this.voiceTime = voiceTime;
        this.points = points;
    }

    @Override
    protected void onSuccess(QuestionsAnswer result) {
        activity.supportBar.showAtSupport(answer, points);
        if (voiceTime > 0) {
            activity.loadComments(true, activity.order, activity.filterAccountId);
        }
    }
}
