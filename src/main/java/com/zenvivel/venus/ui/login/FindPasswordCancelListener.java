package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;

class FindPasswordCancelListener implements DialogInterface.OnClickListener {

	final GankLoginActivity activity;

	FindPasswordCancelListener(GankLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
