/*
 * Cancels the activity's popup dialog if one exists, then finishes the activity. The null check
 * lets it work when no dialog was ever created.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class CancelAndFinishClickListener implements View.OnClickListener {

	final ChannelSingleActivity activity;

	CancelAndFinishClickListener(ChannelSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupDialog != null) {
			activity.popupDialog.cancel();
		}
		activity.finish();
	}
}
