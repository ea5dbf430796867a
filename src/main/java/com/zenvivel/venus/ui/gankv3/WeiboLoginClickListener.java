/*
 * Closes the bind dialog and opens the third-party login screen for Weibo with status 1. It waits
 * for the result under request code 12.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.login.ThirdLoginActivity;

class WeiboLoginClickListener implements View.OnClickListener {
	final SendGankActivity activity;
	WeiboLoginClickListener(SendGankActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.bindDialog.cancel();
		
		Intent intent = new Intent();
		intent.putExtra("status", 1);
		intent.putExtra("openName", "WEIBO");
		intent.setClass(activity, ThirdLoginActivity.class);
		activity.startActivityForResult(intent, 12);
	}
}
