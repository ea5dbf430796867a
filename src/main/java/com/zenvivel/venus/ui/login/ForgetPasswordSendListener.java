package com.zenvivel.venus.ui.login;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "发送" in LoginSelectV2Activity's forget-password dialog.
 */
class ForgetPasswordSendListener implements DialogInterface.OnClickListener {

	final LoginSelectV2Activity activity;
	final EditText editText;

	ForgetPasswordSendListener(LoginSelectV2Activity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sendFindPasswordEmail();
	}
}
