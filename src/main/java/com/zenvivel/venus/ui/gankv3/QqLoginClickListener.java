/*
 * Closes the bind dialog and opens the third-party login screen for QQ with status 1. It waits for
 * the result under request code 13.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.login.ThirdLoginActivity;

class QqLoginClickListener implements View.OnClickListener {
	final SendGankActivity activity;
	QqLoginClickListener(SendGankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bindDialog.cancel();
		
		Intent intent = new Intent();
		intent.putExtra("status", 1);
		intent.putExtra("openName", "T_QQ");
		intent.setClass(activity, ThirdLoginActivity.class);
		activity.startActivityForResult(intent, 13);
	}
}
