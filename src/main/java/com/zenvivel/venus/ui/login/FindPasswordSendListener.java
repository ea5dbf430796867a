package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;

/**
 * "发送" in GankLoginActivity's find-password dialog: sends the typed address.
 */
class FindPasswordSendListener implements DialogInterface.OnClickListener {

	final GankLoginActivity activity;

	FindPasswordSendListener(GankLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendPasswordReset();
	}
}
