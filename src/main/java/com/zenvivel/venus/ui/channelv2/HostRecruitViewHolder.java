/*
 * Groups the widgets of one HostRecruitActivity row with that activity. It only stores references
 * and has no behaviour of its own.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;

class HostRecruitViewHolder {
	HDBubbleView voiceBubble;
	TextView count;
	TextView joinText;
	TextView duration;

	/** 头像 */
	HDPortrait portrait;
	TextView nickname;

	TextView content;

	TextView time;
	final HostRecruitActivity activity;
	
	HostRecruitViewHolder(HostRecruitActivity activity) {
		this.activity = activity;
	}
}
