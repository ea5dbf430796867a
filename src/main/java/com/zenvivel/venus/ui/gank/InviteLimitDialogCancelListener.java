/*
 * Positive-button handler of the invite limit dialog; it reaches the dialog through the click
 * listener's adapter and activity and cancels it when set.
 */
package com.zenvivel.venus.ui.gank;

import android.view.View;

class InviteLimitDialogCancelListener implements View.OnClickListener {

	final InviteFriendClickListener clickListener;

	InviteLimitDialogCancelListener(InviteFriendClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		if (clickListener.adapter.activity.dialog != null) {
			clickListener.adapter.activity.dialog.cancel();
		}

	}

}
