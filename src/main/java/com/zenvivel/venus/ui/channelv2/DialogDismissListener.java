/*
 * When the gift settings popup is dismissed, this clears the activity's popupDialog reference so a
 * dismissed dialog is not kept around.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final ChannelSendGiftSetActivity activity;

	DialogDismissListener(ChannelSendGiftSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.popupDialog = null;
	}
}
