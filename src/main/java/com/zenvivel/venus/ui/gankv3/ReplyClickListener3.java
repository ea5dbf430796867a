/*
 * Click listener that points the owner ReviewDetailFragment's next reply at a comment or a reply
 * and labels its bottom button with the target's nickname.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common;

/**
 * Sets the reply target from a comment or a reply. Each constructor sets only one
 * of the two.
 */
class ReplyClickListener3 implements View.OnClickListener {
	final ReviewDetailFragment owner;
	Common$Hcomment comment;
	Common.Hreply reply;

	public ReplyClickListener3(ReviewDetailFragment owner, Common$Hcomment comment) {
		this.owner = owner;
		this.comment = comment;
	}

	public ReplyClickListener3(ReviewDetailFragment owner, Common.Hreply reply) {
		this.owner = owner;
		this.reply = reply;
	}

	@Override
	public void onClick(View view) {

		if (comment != null) {
			// A comment with id_ 0 gives target type 2 and any other id type 3; a reply always
			// gives type 3.
			owner.setReplyTarget(comment.id_ == 0 ? 2 : 3, comment.id_);
			owner.bottomButton.setText("回复 " + comment.sentby.nickname);
		} else if (reply != null) {
			owner.setReplyTarget(3, reply.id_);
			owner.bottomButton.setText("回复 " + reply.sentby.nickname);
			// Only the reply path records selectAccountId, which ReplySendListener compares with
			// the current account before sending.
			owner.selectAccountId = reply.sentby.accountid;
		} else {
			// With neither set, only the button label changes and the reply target is left as it
			// was.
			owner.bottomButton.setText("回复 ");
		}

	}

}
