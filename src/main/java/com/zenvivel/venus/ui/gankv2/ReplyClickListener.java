/*
 * Click handler, attached by CommentListAdapter to other users' voice bubbles, that makes a
 * comment the detail fragment's reply target. It passes the sender's avatar, the floor, the
 * sender's nickname, a fixed 3 and the comment id_.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;

class ReplyClickListener implements View.OnClickListener {
	final CommentListAdapter owner;
	final CommentsGetcommentlistDataComments comment;
	
	ReplyClickListener(CommentListAdapter owner, CommentsGetcommentlistDataComments comment) {
		this.owner = owner;
		this.comment = comment;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.setReplyTarget(comment.sentby.avatar, comment.floor,
				comment.sentby.nickname, 3,
				comment.id_);
	}
}
