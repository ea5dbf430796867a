/*
 * Tapping the opponent's gift icon calls the fragment's bindClickListener again with the
 * opponent's account and nickname, the question id and type, voice type 2, and this holder's
 * giftZanImage as the target view.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class AskClickListener implements View.OnClickListener
{
    final GankDetailLoader parent;
    final CommentViewHolder2 holder;

    AskClickListener(GankDetailLoader g, CommentViewHolder2 h)
    {
        parent = g;
        holder = h;
    }

    @Override
    public void onClick(View v)
    {
        parent.fragment.bindClickListener(
                parent.fragment.topicData.opponent.accountid,
                parent.fragment.topicData.opponent.nickname,
                parent.fragment.questionId2, parent.fragment.questionType, 2, 0,
                holder.giftZanImage);
    }

}
