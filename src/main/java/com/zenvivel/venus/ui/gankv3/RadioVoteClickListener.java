/*
 * Sends a vote for one item. The first time, it shows a hint about colored portraits; it then
 * posts "topics/radiovote" with the question id and item id. RadioVoteCallback receives the answer
 * and updates the fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.LinearLayout;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TopicsRadiovote;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class RadioVoteClickListener implements View.OnClickListener
{
    final GankDetailFragment2 fragment;
    /**
     * The item and layout are read back by RadioVoteCallback to update counts and redraw.
     */
    final Common.VoteItem item;
    final LinearLayout layout;

    RadioVoteClickListener(GankDetailFragment2 gd, Common.VoteItem vi, LinearLayout l)
    {
        fragment = gd;
        item = vi;
        layout = l;
    }

    @Override
    public void onClick(View v)
    {
        // The "frist_vote" key defaults to true, so the hint appears once. commit() then writes
        // false before the request is sent.
        if (fragment.preferences.getBoolean("frist_vote", true))
        {
            CommonUtils.showToast(fragment.getActivity(), "投票的人，发言时头像会带颜色哦");
            fragment.preferences.edit().putBoolean("frist_vote", false).commit();
        }

        ApiAsyncTask<TopicsRadiovote> task = new RadioVoteCallback(this, fragment.getActivity());
        TopicsRadiovote.Input input = new TopicsRadiovote.Input();
        input.setQuestionid(fragment.questionId2);
        input.setRadiovoteid(item.id_);

        task.send("topics/radiovote", input);
    };
}
