/*
 * Handles a tap on a row's gift button when the comment has no gifts. It calls bindGiftClick on
 * that button, which replaces this listener with a GiftClickListener2 for the comment's author and
 * id. The gift screen then opens on a later tap.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;

class VoiceClickListener implements View.OnClickListener {
    final GankCommentAdapter adapter;
    final Common$Hcomment comment;
    final CommentViewHolder2 viewHolder;

    VoiceClickListener(GankCommentAdapter gankCommentAdapter, Common$Hcomment comment,
            CommentViewHolder2 viewHolder) {
        adapter = gankCommentAdapter;
        this.comment = comment;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.bindGiftClick(comment.sentby.accountid, comment.sentby.nickname,
                adapter.fragment.questionId4, adapter.fragment.questionType, 3, comment.id_,
                viewHolder.giftZanImage);
    }
}
