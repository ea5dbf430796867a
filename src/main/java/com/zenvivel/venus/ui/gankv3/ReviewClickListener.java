/*
 * Opens GankReviewDetailsPageActivity for the opponent's reply. It passes the question id and
 * type, the topic id, and the opponent's avatar, nickname and account, along with the fixed values
 * 0, 2 and false.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.utli.CommonUtils;

class ReviewClickListener implements View.OnClickListener
{
    final GankDetailLoader parent;

    ReviewClickListener(GankDetailLoader g)
    {
        parent = g;
    }

    @Override
    public void onClick(View v)
    {
        // When bit 0 of plugins is set, the user must have voted first. myvotech's id is set by
        // RadioVoteCallback, and a value of 0 or below blocks the view with a toast.
        if ((parent.fragment.topicData.plugins & 1) > 0)
        {
            if (parent.fragment.topicData.vote.myvotech.id_ <= 0)
            {
                CommonUtils.showToast(parent.fragment.getActivity(), "请先投票");
                return;
            }
        }

        Intent intent = new Intent(parent.fragment.getActivity(),
                GankReviewDetailsPageActivity.class);
        Bundle data = new Bundle();
        // The Bundle keys are used exactly as written, including their spelling, so the receiving
        // screen must read the same strings.
        data.putInt("question_id", parent.fragment.questionId2);
        data.putInt("revivew_id", parent.fragment.topicData.id_);
        data.putString("repley_avatar", parent.fragment.topicData.opponent.avatar);
        data.putString("repley_nickName", parent.fragment.topicData.opponent.nickname);
        data.putInt("comment_id", 0);
        data.putInt("question_type", parent.fragment.questionType);
        data.putInt("join_type_against", 2);
        data.putBoolean("isgoganker", false);
        data.putInt("select_accountid", parent.fragment.topicData.opponent.accountid);
        intent.putExtras(data);
        parent.fragment.activity.startActivity(intent);
    }
}
