/*
 * Handles a successful profile save by copying the new values into HomeSetActivity's profileInfo.
 * It returns those values to the caller as RESULT_OK extras, shows a toast and finishes the
 * activity. Every extra is set on each success, taken from the reply, the form or the stored
 * profile, so the receiver always gets a full set. On error it calls the activity's navigate, then
 * toasts the server message.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.model.UsersChangeprofile.UsersChangeprofileData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class EditProfileCallback extends ApiAsyncTask<UsersChangeprofile> {

	HomeSetActivity activity;

	EditProfileCallback(HomeSetActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsersChangeprofile result) {
		UsersChangeprofileData data = result.data;
		Intent intent = new Intent();
		// Gender comes from the checkbox rather than the reply: 1 when the man box is checked,
		// else 0.
		activity.profileInfo.gender = activity.manCheckBox.isChecked() ? 1 : 0;
		intent.putExtra("sex", activity.profileInfo.gender);
		activity.profileInfo.signature = activity.signature;
		// The server avatar replaces the stored one only when it is non-empty and different;
		// otherwise the stored avatar is sent back.
		if (data.avatar != null && data.avatar.length() > 0
				&& !data.avatar.equals(activity.profileInfo.avatar)) {
			intent.putExtra("avatar", data.avatar);
			activity.profileInfo.avatar = data.avatar;
		} else {
			intent.putExtra("avatar", activity.profileInfo.avatar);
		}
		// Both branches put the occupation field text; only the first also updates the stored
		// profile.
		if (!activity.occupationView.getText().toString()
				.equals(activity.profileInfo.occupation)) {
			activity.profileInfo.occupation = activity.occupationView.getText()
					.toString();
			intent.putExtra("occupation", activity.occupationView.getText()
					.toString());
		} else {
			intent.putExtra("occupation", activity.occupationView.getText()
					.toString());
		}
		// A changed birthday brings the server's constellation with it; data.birthday must be
		// non-null for this equals call.
		if (!data.birthday.equals(activity.profileInfo.birthday)) {
			activity.profileInfo.birthday = data.birthday;
			activity.profileInfo.constellation = data.constellation;
			intent.putExtra("constellation", data.constellation);
		} else {
			intent.putExtra("constellation", activity.profileInfo.constellation);
		}
		// photozdy tells the receiver whether the reply carried a new background URL.
		if (data.bgphoto != null && data.bgphoto.length() > 0) {
			activity.profileInfo.backgroundUrl = data.bgphoto;
			intent.putExtra("bg_url", data.bgphoto);
			intent.putExtra("photozdy", true);
		} else {
			intent.putExtra("bg_url", activity.profileInfo.backgroundUrl);
			intent.putExtra("photozdy", false);
		}
		intent.putExtra("nickname", activity.nicknameView.getText().toString());
		activity.profileInfo.profileChanged = true;
		activity.setResult(Activity.RESULT_OK, intent);
		Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
		activity.finish();
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
		activity.navigate(5, (Object) null);
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
}
