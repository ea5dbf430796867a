/*
 * Confirm action for topic deletion. It cancels any open popup, then deletes the topic only when
 * type is 1; any other type shows a fixed refusal toast instead.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.utli.CommonUtils;

class TopicDeleteClickListener2 implements View.OnClickListener {

	final ChannelSingleActivity activity;
	final int type;
	final int topicId;

	TopicDeleteClickListener2(ChannelSingleActivity activity, int type, int topicId) {
		this.activity = activity;
		this.type = type;
		this.topicId = topicId;
	}

	@Override
	public void onClick(View v) {
		if (activity.popupDialog != null) {
			activity.popupDialog.cancel();
		}
		if (type == 1) {
			activity.deleteTopic(topicId);
		} else {
			CommonUtils.showToast(activity, "您不能删除此杠题！");
		}
	}
}
