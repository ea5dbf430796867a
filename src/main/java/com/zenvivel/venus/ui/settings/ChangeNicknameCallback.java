/*
 * Handles the reply to a nickname change request from SettingsChangeNicknameActivity. On success
 * it hides the keyboard, shows the server message and copies the edited text into the cached user
 * info. It then deducts 580 gold unless the change was free, and returns the new nickname to the
 * caller as an OK result before finishing. On error it shows a long toast centered on screen.
 */
package com.zenvivel.venus.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersChangenickname;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChangeNicknameCallback extends ApiAsyncTask<UsersChangenickname> {

	final SettingsChangeNicknameActivity activity;
	
	ChangeNicknameCallback(SettingsChangeNicknameActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(UsersChangenickname result) {
		InputMethodManager inputManager = (InputMethodManager) activity.
				getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(activity.nicknameEdit.getWindowToken(), 0);
		
		CommonUtils.showToast(activity, result.message);
		
		activity.userInfo.nickname = activity.nicknameEdit.getText().toString();
		if (!activity.freeChange) {
			// Only a paid change costs gold, and ChangeNicknameClickListener clears freeChange
			// when the user chooses to pay. For example, a balance of 1000 gold becomes 420.
			activity.userInfo.gold = activity.userInfo.gold - 580;
		}
		
		Intent data = new Intent();
		data.putExtra("nickname", activity.nicknameEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
	
	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		
		Toast toast = Toast.makeText(activity.getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
