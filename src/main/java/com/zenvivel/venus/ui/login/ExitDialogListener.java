package com.zenvivel.venus.ui.login;

import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.base.BaseDialog;

/**
 * The exit dialog of LoginSelectV2Activity: confirming closes the screen, as
 * LoginSelectModeActivity's CancelClickListener does.
 */
class ExitDialogListener implements BaseDialog.OnDialogListener {

	final LoginSelectV2Activity activity;

	ExitDialogListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(boolean submit) {
		if (submit) {
			activity.finish();
			AppSession.debugEnabled = false;
		}
	}
}
