/*
 * Handles the response to a login request sent from LoginFragment. On success it copies the
 * activity status and popup fields into the fragment's user-info preferences and clears
 * FIRST_START. It then passes the login data and the typed password to the host BaseLoginActivity
 * and finishes that activity. Last, it resets every vcolor id in the response. On error it shows
 * the server message as a long, centered toast.
 */
package com.zenvivel.venus.ui.login;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.Toast;

import com.zenvivel.venus.VcolorManager;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.UsersLogin;
import com.zenvivel.venus.utli.ApiAsyncTask;

class LoginCallback extends ApiAsyncTask<UsersLogin> {

	final LoginFragment loginFragment;

	LoginCallback(LoginFragment loginFragment, Fragment fragment) {
		super(fragment);
		this.loginFragment = loginFragment;
	}

	@Override
	protected void onSuccess(UsersLogin response) {
		super.onSuccess(response);
		Common.LoginOutputData loginData = response.getData();

		final SharedPreferences.Editor editor = loginFragment.userInfoPrefs.edit();
		editor.putInt("activitystatus", loginData.activitystatus);
		// ispopupurl is overwritten only while the stored value is 1, or absent, which reads as 1.
		// Once any other value is stored, later logins keep it.
		if (loginFragment.userInfoPrefs.getInt("ispopupurl", 1) == 1) {
			editor.putInt("ispopupurl", loginData.activity.ispopupurl);
		}
		editor.putString("popupurl1", loginData.activity.popupurl1);
		editor.putString("ispopupur2", loginData.activity.popupurl2);
		editor.putString("title1", loginData.activity.title1);
		editor.putString("title2", loginData.activity.title2);
		editor.commit();
		// This is a second edit committed on its own, after the popup fields are saved.
		loginFragment.userInfoPrefs.edit().putBoolean("FIRST_START", false).commit();
		
		BaseLoginActivity activity = ((BaseLoginActivity) loginFragment.getActivity());
		activity.onLoginSuccess(loginData, loginFragment.passwordEdit.getText().toString(), 3);

		((BaseLoginActivity) loginFragment.getActivity()).finish();
	
		// resetvcolor is a comma-separated id list. For example, "3,x,7" resets 3 and 7; "x" fails
		// to parse, is logged and skipped, and the loop carries on.
		if(loginData.resetvcolor != null && !"".equals(loginData.resetvcolor)) {
			String[] vids= loginData.resetvcolor.split(",");
			for(int i=0; i < vids.length; i++) {
				try {
					int vvid = Integer.parseInt(vids[i]);
					VcolorManager.getInstance(loginFragment.getActivity()).setVcolor(vvid, false);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);

		Toast toast = Toast.makeText(loginFragment.getActivity(),
				message, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
