/*
 * Opens UsercenterActivity for the reply's sender when their name is tapped, passing the sender's
 * account id as user_id and starting it through the adapter's fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;

class ReplyAuthorClickListener implements View.OnClickListener {
	final Common.Hreply reply;
	final ReplyAdapter adapter;
	ReplyAuthorClickListener(ReplyAdapter adapter, Common.Hreply item) {
		this.adapter = adapter;
		reply = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.getActivity(),
				UsercenterActivity.class);
		intent.putExtra("user_id", reply.sentby.accountid);
		adapter.fragment.startActivity(intent);
	}
}
