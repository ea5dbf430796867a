package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersInitnickname;
import com.zenvivel.venus.utli.ApiRequest;

/**
 * users/initnickname: once the nickname is taken, the new account goes on to the first-login
 * profile, with the same extras SsoLoginCallback2 gives it.
 */
class InitNicknameRequest extends ApiRequest<UsersInitnickname> {

	final InitNicknameActivity activity;

	InitNicknameRequest(InitNicknameActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(UsersInitnickname result) {
		Intent intent = new Intent(activity, CompleteProfileActivity.class);
		intent.putExtra("platform", activity.platform);
		intent.putExtra("requestid", activity.getIntent().getStringExtra("requestid"));
		intent.putExtra("extra_nickname", activity.nicknameInput.getText().toString().trim());
		activity.startActivity(intent);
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
