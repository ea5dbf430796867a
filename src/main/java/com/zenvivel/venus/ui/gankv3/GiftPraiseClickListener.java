/*
 * Click listener that opens GiftAndPraiseActivity for one comment in GankDetailFragment2. It
 * passes the account id, nickname, question id, question type, voice type and comment id, all
 * captured at construction, as Intent extras.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class GiftPraiseClickListener implements View.OnClickListener {

    final GankDetailFragment2 host;
    final int accountId;
    final String nickName;
    final int questionId;
    final int questionType;
    final int voiceType;
    final int commentId;

    GiftPraiseClickListener(GankDetailFragment2 fc, int aid, String nick, int qid, int qtype,
                            int vtype, int cid) {
        host = fc;

        accountId = aid;
        nickName = nick;
        questionId = qid;
        questionType = qtype;
        voiceType = vtype;
        commentId = cid;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(host.getActivity(), GiftAndPraiseActivity.class);
        // The values travel under these six string keys, so whatever reads them must use the same
        // names.
        Bundle bundle = new Bundle();
        bundle.putInt("accountId", accountId);
        bundle.putString("nickName", nickName);
        bundle.putInt("questionId", questionId);
        bundle.putInt("questionType", questionType);
        bundle.putInt("voiceType", voiceType);
        bundle.putInt("commentId", commentId);
        intent.putExtras(bundle);
        host.startActivity(intent);
    }

}
