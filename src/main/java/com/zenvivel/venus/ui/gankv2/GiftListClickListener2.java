/*
 * Opens the gift list screen for one comment when clicked. The constructor captures the account,
 * nickname, question, voice and comment values. onClick copies each of them into an Intent extra
 * under a lowercase key and starts GiftListActivity through the host fragment, so the host must be
 * attached to an activity at click time.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.ganklist.GiftListActivity;

class GiftListClickListener2 implements View.OnClickListener {

    final BaseCommentListFragment host;
    final int accountId;
    final String nickname;
    final int questionId;
    final int questionType;
    final int voiceType;
    final int commentId;

    GiftListClickListener2(BaseCommentListFragment host, int accountId, String nickname, int questionId, int questionType, int voiceType, int commentId) {
        this.host = host;
        this.accountId = accountId;
        this.nickname = nickname;
        this.questionId = questionId;
        this.questionType = questionType;
        this.voiceType = voiceType;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(host.getActivity(), GiftListActivity.class);
        intent.putExtra("accountid", accountId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("questionid", questionId);
        intent.putExtra("questiontype", questionType);
        intent.putExtra("voicetype", voiceType);
        intent.putExtra("commentid", commentId);
        host.startActivity(intent);

    }
}
