/*
 * Applies a reply target handed in by the previous screen: with a non-empty avatar it is set at
 * once, otherwise replyPending lets ReplyAdapter set it when the row binds.
 */
package com.zenvivel.venus.ui.gankv3;

class ReplyPrefillTask implements Runnable {

	final ReviewDetailFragment owner;

	ReplyPrefillTask(ReviewDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.replyAvatar != null && owner.replyAvatar.length() > 0) {
			owner.setReplyTarget(owner.replyFloor, owner.reviewId);
			owner.bottomButton.setText("回复 " + owner.replyNickName);
		} else {
			owner.replyPending = true;
		}
	}
}
