/*
 * Click listener that points GankDetailFragment's reply tool at a comment by passing its sender's
 * avatar, its floor, the sender's nickname, a voice type and its id to updateReplyTool.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.model.Common$Gcomment;

class ReplyClickListener implements View.OnClickListener {

    final GankDetailFragment host;
    CommentsGetcommentlist.CommentsGetcommentlistDataComments atComment;
    Common$Gcomment comment;

    public ReplyClickListener(GankDetailFragment fh, Common$Gcomment c) {
        host = fh;
        comment = c;
    }

    @Override
    public void onClick(View v) {
        // For a Gcomment, voicetype 0 is sent as 3 and other values as they are. Otherwise
        // atComment is used with a fixed 3, so atComment must be set whenever the constructor
        // received null.
        if (comment != null) {
            host.updateReplyTool(comment.sentby.avatar, comment.floor,
                    comment.sentby.nickname, comment.voicetype == 0 ? 3
                    : comment.voicetype, comment.id_);
        } else {
            host.updateReplyTool(atComment.sentby.avatar, atComment.floor,
                    atComment.sentby.nickname, 3, atComment.id_);
        }
    }

}
