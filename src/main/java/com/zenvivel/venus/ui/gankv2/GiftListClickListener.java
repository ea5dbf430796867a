/*
 * Click listener that opens GiftListActivity for one side of a question. The ids, nickname and
 * type values fixed at construction are sent as intent extras under lower-case keys, and the
 * receiving activity must read them back under the same names.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.ganklist.GiftListActivity;

class GiftListClickListener implements View.OnClickListener {
    final LeisureGankFragment owner;
    final int accountId;
    final String nickname;
    final int commentId;
    final int questionId;
    final int questionType;
    final int voiceType;

    /**
     * The parameter order puts commentId last, after voiceType. Every value except nickname is an
     * int, so a caller that swaps two arguments still compiles and sends the wrong extra.
     */
    GiftListClickListener(LeisureGankFragment owner, final int userId,
                          final String nickname, final int questionId, final int questionType,
                          final int voiceType, final int commentId) {
        this.owner = owner;
        // The userId argument is kept as accountId and sent under the accountid key.
        this.accountId = userId;
        this.nickname = nickname;
        this.questionId = questionId;
        this.questionType = questionType;
        this.voiceType = voiceType;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        // The owner's activity is used as the Context. The launch itself goes through the
        // fragment's startActivity.
        Intent intent = new Intent(owner.getActivity(),
                GiftListActivity.class);
        intent.putExtra("accountid", accountId);
        intent.putExtra("nickname", nickname);
        intent.putExtra("questionid", questionId);
        intent.putExtra("questiontype", questionType);
        intent.putExtra("voicetype", voiceType);
        intent.putExtra("commentid", commentId);
        owner.startActivity(intent);
    }

}
