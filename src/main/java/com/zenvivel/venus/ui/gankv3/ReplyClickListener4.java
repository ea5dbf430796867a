/*
 * Opens the reply detail screen for one comment when its row body is tapped. It passes the
 * comment's own id_ as the review id through GankDetailFragment3.launchReplyDetail.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;

class ReplyClickListener4 implements View.OnClickListener {
    final GankCommentAdapter adapter;
    final Common$Hcomment comment;

    ReplyClickListener4(GankCommentAdapter gankCommentAdapter, Common$Hcomment comment) {
        adapter = gankCommentAdapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        GankDetailFragment3.launchReplyDetail(adapter.fragment, comment, comment.id_);
    }
}
