/*
 * Builds and posts "against" requests for a topic or a question from a comment-list fragment. Both
 * post methods fill the same fields into different input types and send them to different
 * endpoints: question id, voice, voice length, points, and an optional photo and invitee. Each
 * request gets a callback that holds this fragment and the list position. The request is sent with
 * a sending-data progress message over the hosting activity.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.ListView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.model.TopicsAgainst;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

/**
 * 对抗语音的上传请求
 */
public class AgainstFragment<T> extends BaseCommentListFragment<T> {

    public ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

    /**
     * pos is used only by the callback, which receives it next to this fragment so the reply can
     * be matched to a list position.
     */
    void postTopicAgainst(int points, int pos, int questionId, int voicetime, String invitee, String photo,
            String voice) {

        ApiAsyncTask<TopicsAgainst> callback = new TopicsAgainstCallback(this, this, pos);
        TopicsAgainst.Input input = new TopicsAgainst.Input();
        input.setQuestionid(questionId);
        input.setVoice(voice);
        input.setVoicetime(voicetime);
        input.setPoints(points);
        // Photo and invitee are optional; when null their setters are skipped and the input keeps
        // its defaults.
        if (photo != null) {
            input.setPhoto(photo);
        }
        if (invitee != null) {
            input.setInvitee(invitee);
        }

        // Sent with a progress message; getActivity() must return a BaseActivity, otherwise the cast
        // throws ClassCastException.
        callback.sendWithActivity("topics/against", input, (BaseActivity) getActivity(),
                getString(R.string.sending_data));
    }

    /**
     * Same field filling as postTopicAgainst, but it goes to questions/against with a
     * QuestionsAgainstCallback.
     */
    final void postQuestionAgainst(int points, int pos, int questionId, int voicetime, String invitee, String photo,
            String voice) {
        ApiAsyncTask<QuestionsAgainst> callback = new QuestionsAgainstCallback(this, this, pos);
        QuestionsAgainst.Input input = new QuestionsAgainst.Input();
        input.setQuestionid(questionId);
        input.setVoice(voice);
        input.setVoicetime(voicetime);
        input.setPoints(points);
        if (photo != null) {
            input.setPhoto(photo);
        }
        if (invitee != null) {
            input.setInvitee(invitee);
        }

        callback.sendWithActivity("questions/against", input, (BaseActivity) getActivity(),
                getString(R.string.sending_data));
    }

    /**
     * Row clicks do nothing in this fragment.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    }


}
