/*
 * Opens FeedUplistActivity for the likes on the fragment's item, sending the comment id as frid
 * and the question id as rid.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.usercenter.FeedUplistActivity;

class OpenUplistClickListener implements View.OnClickListener {

    final GiftAdapter adapter;

    OpenUplistClickListener(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(), FeedUplistActivity.class);
        intent.putExtra("frid", adapter.fragment.commentId);
        intent.putExtra("frtype", 0);
        intent.putExtra("ftype", 0);
        intent.putExtra("rid", adapter.fragment.questionId);
        // rtype comes from voiceType: 3 gives 203, 2 gives 202, and any other value, including the
        // unset 0, gives 201.
        intent.putExtra("rtype", (adapter.fragment.voiceType == 3 ? 203 : (adapter.fragment.voiceType == 2 ? 202 : 201)));
        adapter.fragment.startActivity(intent);
    }
}
