/*
 * Handles the reply to a profile background upload for UserCenterBackgroundV3Activity. On success
 * it stores the returned bgphoto in both the activity's static savedBgPhoto and its bgPhoto field,
 * then clears isUploading. On error it clears isUploading and shows the server message. Both paths
 * do nothing once the activity is finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChangeBackgroundTask extends ApiAsyncTask<UsersChangeprofile> {
	final UserCenterBackgroundV3Activity activity;

	ChangeBackgroundTask(UserCenterBackgroundV3Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsersChangeprofile result) {
		if (!this.activity.isFinishing()) {
			// The static field keeps the newest photo beyond this activity instance, and the
			// result intent below reads it back from there.
			UserCenterBackgroundV3Activity.savedBgPhoto = result.data.bgphoto;
			this.activity.bgPhoto = result.data.bgphoto;
			this.activity.isUploading = false;
			// Only a launch with bg_id 1 returns a result: RESULT_OK with bg_url and photozdy
			// true, and then the screen closes. Other launches stay open.
			if (this.activity.getIntent().getIntExtra("bg_id", 0) == 1) {
				Toast.makeText(this.activity, "保存成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				// 设置结果，并进行传送  
				intent.putExtra("bg_url", UserCenterBackgroundV3Activity.savedBgPhoto);
				intent.putExtra("photozdy", true);
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			}
		}
	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		if (!this.activity.isFinishing()) {
			this.activity.isUploading = false;
			Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
		}
	}
}
