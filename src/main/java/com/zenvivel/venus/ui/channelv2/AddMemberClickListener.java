/*
 * Opens the invite-friends screen from the grid's add cell. It passes the channel id, the number
 * of free host slots and invite type 3.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.gank.InviteFriendsActivity;

class AddMemberClickListener implements View.OnClickListener {
	final AnchorAdapter adapter;

	AddMemberClickListener(AnchorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, InviteFriendsActivity.class);
		intent.putExtra("fm_id", adapter.activity.getIntent().getIntExtra(
				"channel_id", 0));
		// There are seven slots in all. With 4 members listed, 3 may be invited.
		int ps = 7 - adapter.activity.membersData.items.size();
		intent.putExtra("friends_num", ps);
		intent.putExtra(
				"invite_type", 3);
		adapter.activity.startActivity(intent);
	}
}
