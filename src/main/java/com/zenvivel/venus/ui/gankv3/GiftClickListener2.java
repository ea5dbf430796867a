/*
 * Opens GiftAndPraiseActivity for one user and comment when a gift view is clicked. The
 * constructor keeps the recipient account, nickname, question id and type, voice type and comment
 * id. onClick copies these values into the intent's extras under fixed keys.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GiftClickListener2 implements View.OnClickListener {
    final GankDetailFragment3 fragment;
    final int accountId;
    final String nickName;
    final int questionId;
    final int questionType;
    final int voiceType;
    final int commentId;

    /**
     * configId is stored as voiceType and repId as commentId; the comment adapter passes voice
     * type 3 and the comment's id_.
     */
    GiftClickListener2(GankDetailFragment3 fragment, int accountId, String nickName,
            int questionId, int questionType, int configId, int repId) {
        this.fragment = fragment;
        this.accountId = accountId;
        this.nickName = nickName;
        this.questionId = questionId;
        this.questionType = questionType;
        this.voiceType = configId;
        this.commentId = repId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), GiftAndPraiseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("accountId", accountId);
        bundle.putString("nickName", nickName);
        bundle.putInt("questionId", questionId);
        bundle.putInt("questionType", questionType);
        bundle.putInt("voiceType", voiceType);
        // These keys must match the keys GiftAndPraiseActivity reads from its extras.
        bundle.putInt("commentId", commentId);
        intent.putExtras(bundle);
        fragment.activity.startActivity(intent);
    }
}
