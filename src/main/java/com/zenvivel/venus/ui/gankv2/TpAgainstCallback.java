/*
 * Handles the reply to a request from the header fragment. On success it starts a new GankActivity
 * for the same question id and type, finishes the hosting activity and resets the reply tool's
 * send state. On failure it toasts the message only while the activity is alive and not finishing.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.TopicsTpagainst;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class TpAgainstCallback extends ApiAsyncTask<TopicsTpagainst> {
    final GankHeaderFragment parent;

    TpAgainstCallback(GankHeaderFragment parent, Fragment fragment) {
        super(fragment);

        this.parent = parent;
    }

    @Override
    protected void onSuccess(TopicsTpagainst data) {

        Intent intent = new Intent(parent.getActivity(),
                GankActivity.class);
        // extra_from is 25 here, unlike the 4 used by the question list.
        intent.putExtra("extra_from", 25);
        intent.putExtra("question_id", parent.questionId);
        intent.putExtra("question_type", parent.questionType);
        parent.startActivity(intent);
        parent.getActivity().finish();

        // The reply tool is looked up by tag and may be absent, so resetSend runs only when it is
        // found.
        ReplyToolFragment mReplyToolFragment = (ReplyToolFragment) parent.getFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (mReplyToolFragment != null) {
            mReplyToolFragment.resetSend();
        }
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        if (parent.getActivity() != null && !parent.getActivity().isFinishing()) {
            CommonUtils.showToast(parent.getActivity(), msg);
        }
    }
}
