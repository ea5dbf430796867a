package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;

class OfflineExitListener implements DialogInterface.OnClickListener {

	final LoginSelectV2Activity activity;

	OfflineExitListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
