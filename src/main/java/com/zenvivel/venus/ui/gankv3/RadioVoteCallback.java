/*
 * Handles the answer to a vote request. On success it records the tapped item as the user's
 * choice, adds one to the counts and redraws the vote items and the total. On error it shows a
 * toast.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.model.TopicsRadiovote;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class RadioVoteCallback extends ApiAsyncTask<TopicsRadiovote>
{
    final RadioVoteClickListener parent;

    RadioVoteCallback(RadioVoteClickListener g, Context c)
    {
        super(c);
        parent = g;
    }

    @Override
    protected void onSuccess(TopicsRadiovote result)
    {
        super.onSuccess(result);
        // 修改myvotech
        parent.fragment.topicData.vote.myvotech.id_ = parent.item.id_;
        parent.fragment.topicData.vote.myvotech.color = parent.item.color;
        // 修改投票人数
        parent.item.persons = parent.item.persons + 1;

        parent.fragment.totalVotes = parent.fragment.totalVotes + 1;
        // 刷新投票项
        parent.fragment.renderVoteItems(parent.layout);
        // voteCountView stays null in at-me mode, where no header is built.
        if (parent.fragment.voteCountView != null)
            parent.fragment.voteCountView.setText(parent.fragment.totalVotes+"");

    }

    @Override
    protected void onError(int code, String msg)
    {
        super.onError(code, msg);
        CommonUtils.showToast(parent.fragment.getActivity(), "投票失败");
    }
}
