/*
 * On a comment click, finds the fragment tagged "detail", casts it to LeisureGankFragment and
 * points its reply tool at this comment. It passes the author's avatar and nickname, the floor,
 * type 3 and the comment id.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.model.TopiccommentsGetcommentlist;

class OpenDetailClickListener implements View.OnClickListener {
    TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments comment;

    final CommentListFragment fragment;

    public OpenDetailClickListener(CommentListFragment fragment, TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(View view) {
        ((LeisureGankFragment)fragment.getFragmentManager().findFragmentByTag("detail")).updateReplyTool(comment.sentby.avatar, comment.floor, comment.sentby.nickname, 3, comment.id_);
    }
}
