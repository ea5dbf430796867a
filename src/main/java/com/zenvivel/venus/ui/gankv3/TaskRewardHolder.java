/*
 * Inflates the task reward layout and looks up its decibel, message, label and two button views
 * for GiftBoxView. Building it replaces giftBox.giftView with this root, so GiftBoxView.show
 * constructs it right before binding the mission and attaching the window.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class TaskRewardHolder {
	final GiftBoxView giftBox;
	TextView decibelText;
	TextView confirmButton;
	TextView goTaskButton;
	TextView welcomeText;
	View rootView;
	TextView labelText;

	public TaskRewardHolder(GiftBoxView giftBox, Context context) {
		this.giftBox = giftBox;
		rootView = giftBox.inflater.inflate(R.layout.task_reward_dialog,null);
		decibelText = (TextView) rootView.findViewById(R.id.decibel);
		confirmButton = (TextView) rootView.findViewById(R.id.taskComfirmBtn);
		goTaskButton = (TextView) rootView.findViewById(R.id.go_task);
		welcomeText = (TextView) rootView.findViewById(R.id.welcomID);
		labelText = (TextView) rootView.findViewById(R.id.label);

		giftBox.giftView = rootView;
		CommonUtils.logWithTag("gx_GiftBox", "msgView   任物Holder="+ giftBox.giftView);
	}
}
