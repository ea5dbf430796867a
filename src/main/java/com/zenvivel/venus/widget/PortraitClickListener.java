/*
 * A click on a portrait opens the user center screen for the user id fixed at construction. The id
 * goes in the user_id extra, and the screen starts from the portrait's context.
 */
package com.zenvivel.venus.widget;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.usercenter.UsercenterActivity;

class PortraitClickListener implements View.OnClickListener {
	final HDPortrait portrait;
	final int userId;
	PortraitClickListener(HDPortrait portrait,int userId){
		this.portrait = portrait;
		this.userId = userId;
	}
	@Override
	public void onClick(View v) {
		Intent toUserCenterIntent = new Intent(portrait.getContext(), UsercenterActivity.class);
		toUserCenterIntent.putExtra("user_id", this.userId);
		portrait.getContext().startActivity(toUserCenterIntent);
	}
}
