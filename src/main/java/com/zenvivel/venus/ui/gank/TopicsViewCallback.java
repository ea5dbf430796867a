package com.zenvivel.venus.ui.gank;

import android.content.Context;

import com.zenvivel.venus.base.QuestionBaseActivity;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.utli.ApiRequest;

/** The waiting topic loaded (topics/view): shows it and its title. */
class TopicsViewCallback extends ApiRequest<TopicsView> {

    final QuestionBaseActivity activity;

    TopicsViewCallback(Context context, QuestionBaseActivity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(TopicsView result) {
        TopicsView.TopicsViewData d = result.data;
        activity.favorited = d.isfavorited1;
        activity.showQuestion(d.question, d.voice, d.voicetime, d.fid1, d.photo, d.sentby, d.status, d.pointsgiven);
        activity.showQuestionTitle();
    }
}
