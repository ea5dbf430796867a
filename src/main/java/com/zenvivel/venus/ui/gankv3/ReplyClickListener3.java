package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common;

/**
 * Sets the reply target from a comment (item) or a reply (item2). Each constructor sets only one
 * of the two.
 */
class ReplyClickListener3 implements View.OnClickListener {
	final ReviewDetailFragment owner;
	Common$Hcomment item;
	Common.Hreply item2;

	public ReplyClickListener3(ReviewDetailFragment owner, Common$Hcomment item) {
		this.owner = owner;
		this.item = item;
	}

	public ReplyClickListener3(ReviewDetailFragment owner, Common.Hreply item2) {
		this.owner = owner;
		this.item2 = item2;
	}

	@Override
	public void onClick(View view) {

		if (item != null) {
			// A comment with id 0 gives type 2, otherwise 3. Replies always use 3.
			owner.setReplyTarget(item.id_ == 0 ? 2 : 3, item.id_);
			owner.bottomButton.setText("回复 " + item.sentby.nickname);
		} else if (item2 != null) {
			owner.setReplyTarget(3, item2.id_);
			owner.bottomButton.setText("回复 " + item2.sentby.nickname);
			// Only the reply path records the account that ReplySendListener checks against the
			// user's own.
			owner.selectAccountId = item2.sentby.accountid;
		} else {
			owner.bottomButton.setText("回复 ");
		}

	}

}
