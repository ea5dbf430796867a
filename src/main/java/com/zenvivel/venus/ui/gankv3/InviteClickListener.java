/*
 * Opens the reply tool fragment's friend picker when the view is clicked.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class InviteClickListener implements View.OnClickListener {
	final ReplyToolFragment fragment;
	InviteClickListener(ReplyToolFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.inviteFriends();
	}
}
