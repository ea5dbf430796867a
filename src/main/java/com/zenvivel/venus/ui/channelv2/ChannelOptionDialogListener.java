/*
 * Maps the channel options dialog's choices to actions on the channel's topic. Index 0 asks for
 * deletion with the topic id and its isdel value, index 1 calls setTopic with istopic, and other
 * indices do nothing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.DialogInterface;

import com.zenvivel.venus.model.FmtopicsUgetlists.FmtopicsUgetlistsData;

class ChannelOptionDialogListener implements DialogInterface.OnClickListener {

	final ChannelSingleActivity activity;
	final FmtopicsUgetlistsData data;

	ChannelOptionDialogListener(ChannelSingleActivity activity,
			FmtopicsUgetlistsData data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			activity.showDeleteDialog(data.topic.id_, data.topic.isdel);
			break;
		}
		case 1: {
			activity.setTopic(data.topic.id_, data.topic.istopic);
			break;
		}
		default:
			break;
		}
	}
}
