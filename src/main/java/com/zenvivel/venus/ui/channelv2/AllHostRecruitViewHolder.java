/*
 * Groups the widgets of one host-recruit row with the owning activity. It only stores references
 * and has no behaviour of its own.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;

class AllHostRecruitViewHolder {
	HDBubbleView voice;
	TextView hostNum;
	TextView applyButton;
	TextView date;

	/** 头像 */
	HDPortrait avatar;
	TextView nickname;

	TextView title;

	TextView time;
	final AllHostRecruitActivity activity;
	
	AllHostRecruitViewHolder(AllHostRecruitActivity activity) {
		this.activity = activity;
	}
}
