/*
 * Handles the server reply to an add-to-blacklist request for the profile shown by the home
 * fragment: success shows a toast, marks the loaded profile as blacklisted and updates the
 * blacklist button, and failure shows the server's description as a toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterAddblacklist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AddBlacklistCallback extends ApiAsyncTask<UsercenterAddblacklist> {

	final UserCenterHomeFragment home;

	AddBlacklistCallback(final UserCenterHomeFragment home, final Context context) {
		super(context);
		this.home = home;
	}

	@Override
	protected void onSuccess(final UsercenterAddblacklist data) {
		super.onSuccess(data);
		CommonUtils.showToast(home.getActivity(), "");
		home.homeData.profile.isblack = 1;
		// The button is updated only if it exists, so a reply that arrives before the button is
		// created still sets the profile flag above.
		if (home.blacklistButton != null) {
			home.blacklistButton.setText("");
			home.blacklistButton.setTag(Integer.valueOf(201));
		}
	}

	@Override
	protected void onError(final int errorCode, final String description) {
		super.onError(errorCode, description);
		CommonUtils.showToast(home.getActivity(), description);
	}
}
