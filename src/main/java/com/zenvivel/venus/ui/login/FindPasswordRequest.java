package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersFindpassword;
import com.zenvivel.venus.utli.ApiRequest;

/**
 * users/findpassword from the find-password dialogs of GankLoginActivity and LoginSelectV2Activity.
 */
class FindPasswordRequest extends ApiRequest<UsersFindpassword> {

	final BaseLoginActivity activity;

	FindPasswordRequest(BaseLoginActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(UsersFindpassword result) {
		Toast.makeText(activity, "密码已发送至邮箱", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
