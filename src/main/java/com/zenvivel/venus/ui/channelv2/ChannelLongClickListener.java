/*
 * Long-click handler for the channel header. Users whose fms.role is 1, 2 or 3 get the channel
 * options dialog; any other role gets nothing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.model.FmtopicsUgetlists.FmtopicsUgetlistsData;

class ChannelLongClickListener implements View.OnLongClickListener {

	final ChannelSingleActivity activity;
	final FmtopicsUgetlistsData data;

	ChannelLongClickListener(ChannelSingleActivity activity,
			FmtopicsUgetlistsData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public boolean onLongClick(View v) {
		if (data.fms.role == 1 || data.fms.role == 2 || data.fms.role == 3) {
			activity.showChannelOptionsDialog(activity.channelData);
		}
		// It returns false even when the dialog opens, so the long click is never reported as
		// consumed.
		return false;
	}
}
