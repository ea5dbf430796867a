/*
 * Delayed task that makes a bound reply the fragment's reply target, keeping the current floor,
 * and shows the sender's name on the bottom reply button.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.model.Common;

class ReplyHighlightTask implements Runnable {

	final Common.Hreply reply;

	final ReplyAdapter adapter;

	ReplyHighlightTask(ReplyAdapter adapter, Common.Hreply item) {
		this.adapter = adapter;
		reply = item;
	}

	@Override
	public void run() {
		adapter.fragment.setReplyTarget(adapter.fragment.replyFloor, reply.id_);
		adapter.fragment.bottomButton.setText("回复 "
				+ reply.sentby.nickname);
	}
}
