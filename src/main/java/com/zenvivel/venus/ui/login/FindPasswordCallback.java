/*
 * Handles the result of the password-recovery request that ForgetPasswordFragment sends. On
 * success it builds a popup that says the password went to the mailbox and shows it through the
 * fragment's activity. The popup's button closes the dialog through DialogDismissListener, which
 * reads the same dialog field set here. On failure it shows the server message as a centred toast.
 */
package com.zenvivel.venus.ui.login;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersFindpassword;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FindPasswordCallback extends ApiAsyncTask<UsersFindpassword> {

	final ForgetPasswordFragment owner;

	FindPasswordCallback(ForgetPasswordFragment owner, Fragment fragment) {
		super(fragment);
		this.owner = owner;
	}
	@Override
	protected void onSuccess(UsersFindpassword info) {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("密码已发送至邮箱");
		config.setPositiveListener(new DialogDismissListener(this));
		if (owner.activity != null) {
			// If the fragment has no activity, no popup is built and dialog keeps whatever value
			// it already had.
			dialog = owner.activity.showPopup(config);
		}
		// show() is called only when the dialog is not already on screen.
		if (dialog != null && !(dialog.isShowing())) {
			dialog.show();
		}
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		// The toast is anchored to the fragment's host activity and uses the error text as given.
		Toast toast = Toast.makeText(owner.getHostActivity(), errorMessage, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
