/*
 * Opens GiftListActivity for the item shown in GiftAndPraiseFragment, passing its question id,
 * question type, voice type, comment id and nickname. Unset values are passed as they are, 0 or
 * -1, rather than left out.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.ganklist.GiftListActivity;

class OpenGiftListClickListener implements View.OnClickListener {

    final GiftAdapter adapter;

    OpenGiftListClickListener(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                GiftListActivity.class);
        intent.putExtra("questionid", adapter.fragment.questionId);
        intent.putExtra("questiontype", adapter.fragment.questionType);
        intent.putExtra("voicetype", adapter.fragment.voiceType);
        intent.putExtra("commentid", adapter.fragment.commentId);
        intent.putExtra("nickname", adapter.fragment.nickName);
        adapter.fragment.getActivity().startActivity(intent);
    }
}
