/*
 * A click opens the user center screen for the user id fixed at construction. The id goes in the
 * user_id extra, and the screen starts from the random view's context, so each tag can open a
 * different user.
 */
package com.zenvivel.venus.widget;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.usercenter.UsercenterActivity;

class RandomUserClickListener implements View.OnClickListener {
	final HDRandomView randomView;
	final int userId;

	RandomUserClickListener(HDRandomView randomView, int userId) {
		this.randomView = randomView;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		Intent toUserCenterIntent = new Intent(this.randomView.getContext(),
				UsercenterActivity.class);
		toUserCenterIntent.putExtra("user_id", userId);
		this.randomView.getContext().startActivity(toUserCenterIntent);
	}
}
