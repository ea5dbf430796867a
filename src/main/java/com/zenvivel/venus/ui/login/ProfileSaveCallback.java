/*
 * Handles the response to saving the user's profile. It copies the returned gender, avatar and
 * background into the activity's UserProfile. It then opens either the interest-channel picker or
 * SlidingActivity, depending on the push manager's version code. Last, it shows a reward toast and
 * finishes the profile screen.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.model.UsersFillprofile;
import com.zenvivel.venus.model.UsersFillprofile.UsersFillprofileData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ProfileSaveCallback extends ApiAsyncTask<UsersFillprofile> {
	final CompleteProfileActivity activity;

	ProfileSaveCallback(CompleteProfileActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsersFillprofile info) {
		super.onSuccess(info);
		UsersFillprofileData data = info.getData();
		UserProfile profile = this.activity.getAccount();
		String avatar = data.getAvatar();
		String background = data.getBgphoto();
		// Gender is always overwritten, but avatar and background change only when the server
		// returns a non-empty value, so an empty value keeps the old one.
		profile.gender = data.getGender();
		if (avatar != null && avatar.length() > 0) {
			profile.avatar = avatar;
		}
		if (background != null && background.length() > 0) {
			profile.background = background;
		}
		// versionCode is parsed with Integer.valueOf, which throws NumberFormatException if the
		// text is not a whole number.
		if (Integer.valueOf(this.activity.getVenusApplication().getPushManager().versionCode) >= 14120901) {
			Intent intent = new Intent(activity, ChoosesInterestChannelActivity.class) ;
			this.activity.startActivity(intent);
		} else {
			this.activity.openScreen("SlidingActivity");
		}
		CommonUtils.showToast(activity.getApplicationContext(), "您已获得7天钻石vip特权");
		// The toast uses the application context, so it stays valid after this activity finishes.
		this.activity.finish();
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
	}

}
