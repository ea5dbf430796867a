/*
 * Row tap handler that targets the tapped reply at floor 3, labels the bottom button with its
 * sender's name and records that sender as selectAccountId.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.model.Common;

class ReplyItemClickListener implements View.OnClickListener {

	final Common.Hreply reply;
	final ReplyAdapter adapter;

	ReplyItemClickListener(ReplyAdapter adapter, Common.Hreply item) {
		this.adapter = adapter;
		reply = item;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.setReplyTarget(3, reply.id_);
		adapter.fragment.bottomButton.setText("回复 "
				+ reply.sentby.nickname);
		adapter.fragment.selectAccountId = reply.sentby.accountid;
	}
}
