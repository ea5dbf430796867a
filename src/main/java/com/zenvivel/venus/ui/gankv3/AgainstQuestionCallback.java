/*
 * Handles the server reply to a grab request sent for GetGankStep2Fragment. On success it shows a
 * success toast. It then puts the fragment's position, question id and question type into a result
 * intent, sets that intent as RESULT_OK on the fragment's activity and finishes the activity. On
 * error it shows the server's message instead.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.utli.ApiAsyncTask;

class AgainstQuestionCallback extends ApiAsyncTask<QuestionsAgainst> {

    final GetGankStep2Fragment fragment;

    AgainstQuestionCallback(GetGankStep2Fragment fragment,
            Fragment ui) {
        super(ui);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(QuestionsAgainst result) {
        // Both branches check the activity first because the reply can arrive after the fragment
        // is detached or its activity is closing, and getActivity() is then null or finishing.
        if(null!=fragment.getActivity()&&!fragment.getActivity().isFinishing()){
            Toast.makeText(fragment.getActivity(),"抢杠成功",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // Extras are looked up by exact string, so the key spellings here, including postion,
            // must match whatever reads this result.
            intent.putExtra("get_gank_label", 125);
            intent.putExtra("postion", fragment.position);
            intent.putExtra("question_id",fragment.gankData.id_);
            intent.putExtra("question_type",fragment.gankData.questiontype);
            fragment.activity.setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        }
    }

    @Override
    protected void onError(int errorCode, String msg) {
        super.onError(errorCode, msg);
        if(null!=fragment.getActivity()&&!fragment.getActivity().isFinishing()){
            Toast.makeText(fragment.getActivity(),msg,Toast.LENGTH_SHORT).show();
        }
    }
}
