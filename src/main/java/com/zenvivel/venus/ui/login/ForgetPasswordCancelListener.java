package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;

class ForgetPasswordCancelListener implements DialogInterface.OnClickListener {

	final LoginSelectV2Activity activity;

	ForgetPasswordCancelListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
