/*
 * Opens GiftListActivity for one person's comment or message. The account, nickname, question,
 * question type, voice type and comment id are fixed when bindGiftClick creates the listener, and
 * each click passes them as intent extras.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvivel.venus.ui.ganklist.GiftListActivity;

class GiftClickListener implements OnClickListener {
    
    final GankDetailFragment owner;
    final int accountid, questionId, questionType, voiceType, commentId;
    final String name;

    GiftClickListener(GankDetailFragment owner, int accountid, String name, int questionId, int questionType,
            int voiceType, int commentId) {
        this.owner = owner;
        this.accountid = accountid;
        this.name = name;
        this.questionId = questionId;
        this.questionType = questionType;
        this.voiceType = voiceType;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        // The intent is started from the owning fragment, so the fragment must still be attached
        // when the click arrives.
        Intent intent = new Intent(owner.getActivity(), GiftListActivity.class);
        intent.putExtra("accountid", accountid);
        intent.putExtra("nickname", name);
        intent.putExtra("questionid", questionId);
        intent.putExtra("questiontype", questionType);
        intent.putExtra("voicetype", voiceType);
        intent.putExtra("commentid", commentId);
        owner.startActivity(intent);
    }

}
