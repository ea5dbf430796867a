/*
 * Handles the server reply to a topic grab sent from GetGankStep2Fragment. Both outcomes first
 * call goBack and show a toast. On success it returns RESULT_OK to the caller with label 125, the
 * position, the question id and the question type, then finishes the activity. On failure it shows
 * the server message and re-enables postItem so the post can be tried again.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpagainst;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TopicsTpagainstCallback extends ApiAsyncTask<TopicsTpagainst> {

    final GetGankStep2Fragment fragment;

    TopicsTpagainstCallback(GetGankStep2Fragment fragment,
                            Fragment ui) {
        super(ui);
        this.fragment = fragment;

    }

    @Override
    protected void onSuccess(TopicsTpagainst result) {
        fragment.goBack();
        CommonUtils.showToast(fragment.getActivity(),"抢杠成功");
        Intent intent = new Intent();
        intent.putExtra("get_gank_label",125);
        intent.putExtra("postion",fragment.position);
        intent.putExtra("question_id",fragment.gankData.id_);
        intent.putExtra("question_type",fragment.gankData.questiontype);
        fragment.activity.setResult(Activity.RESULT_OK,intent);
        fragment.getActivity().finish();
    }

    @Override
    protected void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        fragment.goBack();
        CommonUtils.showToast(fragment.getActivity(),msg);
        fragment.postItem.setEnabled(true);
    }
}
