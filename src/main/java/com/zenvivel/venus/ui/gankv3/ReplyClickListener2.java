/*
 * Opens GankReviewDetailsPageActivity when an inline reply row is tapped, passing the question,
 * the reply, the parent comment and the reply sender as extras. If the topic requires a vote the
 * user has not cast, it shows a toast instead.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.utli.CommonUtils;

class ReplyClickListener2 implements View.OnClickListener{
    final CommentAdapter2 adapter;
    final Common.Hreply reply;
    final Common$Hcomment comment;

    ReplyClickListener2(CommentAdapter2 adapter,final Common.Hreply reply, final Common$Hcomment comment){
        this.adapter = adapter;
        this.reply = reply;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // topics with the vote plugin require a vote before replies can be opened
        if ((adapter.fragment.topicData.plugins & 1) > 0
                && adapter.fragment.topicData.vote.myvotech.id_ <= 0) {
            CommonUtils.showToast(adapter.fragment.getHostActivity(), "请先投票");
        } else {
            // The extras are read on the receiving side by exact key string, so rename a key only
            // together with GankReviewDetailsPageActivity.
            Intent i = new Intent(adapter.fragment.getHostActivity(),
                    GankReviewDetailsPageActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("question_id", adapter.fragment.questionId2);
            extras.putInt("revivew_id", reply.id_);
            extras.putInt("comment_id", comment.id_);
            extras.putString("repley_avatar", reply.sentby.avatar);
            extras.putString("repley_nickName", reply.sentby.nickname);
            extras.putInt("question_type", adapter.fragment.questionType);
            // Replies opened from here always send join type 3 and isgoganker false.
            extras.putInt("join_type_against", 3);
            extras.putBoolean("isgoganker", false);
            extras.putInt("select_accountid", reply.sentby.accountid);
            i.putExtras(extras);
            adapter.fragment.activity.startActivity(i);
        }
    }
}
