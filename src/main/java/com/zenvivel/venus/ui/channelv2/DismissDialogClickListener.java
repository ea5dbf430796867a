/*
 * Dismisses the activity's popup dialog and drops the reference. It requires popupDialog to be
 * non-null at click time.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

	final ChannelSendGiftSetActivity activity;

	DismissDialogClickListener(ChannelSendGiftSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupDialog.dismiss();
		activity.popupDialog = null;
	}
}
