package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.utli.ApiRequest;

/**
 * users/login from GankLoginActivity or LoginSelectV2Activity: on success the login routine runs
 * with the typed password (saved for next time) and the screen closes; an error is shown as
 * LoginCallback shows it.
 */
class LoginRequest extends ApiRequest<UsersLogin> {

	final BaseLoginActivity activity;
	final EditText passwordEdit;

	LoginRequest(GankLoginActivity activity, Context context) {
		this(activity, activity.passwordInput, context);
	}

	LoginRequest(LoginSelectV2Activity activity, Context context) {
		this(activity, activity.passwordEdit, context);
	}

	private LoginRequest(BaseLoginActivity activity, EditText passwordEdit, Context context) {
		super(context);
		this.activity = activity;
		this.passwordEdit = passwordEdit;
	}

	@Override
	public void onSuccess(UsersLogin response) {
		activity.onLoginSuccess(response.getData(), passwordEdit.getText().toString(), 3);
		activity.finish();
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
