/*
 * Maps the per-topic options dialog to actions. Index 0 calls setTopic with istopic, 1 recommends
 * the item, 2 asks for deletion with its isdel value, and other indices are ignored. This order
 * differs from the channel options dialog, where deletion is index 0.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.DialogInterface;

import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;

class TopicItemDialogClickListener implements DialogInterface.OnClickListener {

	final ChannelSingleActivity activity;
	final FmtopicsUtopiclistDataList item;

	TopicItemDialogClickListener(ChannelSingleActivity activity,
			FmtopicsUtopiclistDataList item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0: {
			activity.setTopic(item.id_, item.istopic);
			break;
		}
		case 1: {
			activity.recommendTopic(item);
			break;
		}
		case 2: {
			activity.showDeleteDialog(item.id_, item.isdel);
			break;
		}
		default:
			break;
		}
	}
}
