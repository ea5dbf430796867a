/*
 * CommentAdapter2 sets this on a row's giftZanImage only when the comment has no gift items and
 * the strip is hidden. Each tap repeats the fragment binding with the comment captured at bind
 * time, and every bind creates a new instance for the recycled holder.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Hcomment;

/**
 * Calls bindClickListener with the same comment values the adapter uses, but targets
 * holder.giftZanImage instead of giftList.
 */
class ShowMoreClickListener implements View.OnClickListener{
    final CommentAdapter2 adapter;
    final Common$Hcomment comment;
    final CommentViewHolder2 holder;

    ShowMoreClickListener(CommentAdapter2 adapter,final Common$Hcomment comment,final CommentViewHolder2 holder){
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        adapter.fragment.bindClickListener(comment.sentby.accountid,
                comment.sentby.nickname,
                adapter.fragment.questionId2,
                adapter.fragment.questionType,
                3, comment.id_, holder.giftZanImage);
    }
}
