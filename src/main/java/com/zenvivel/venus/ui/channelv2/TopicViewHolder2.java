/*
 * Caches one topic row's child views. TopicListAdapter2 fills it when the row is inflated and
 * stores it on the row's tag, so recycled rows skip findViewById.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleCircleView;

class TopicViewHolder2 {

	final ChannelSingleActivity activity;

	ImageView recommendIcon;
	TextView titleView;
	ImageView picView;
	HDBubbleCircleView playView;
	TextView fmView;
	TextView nameView;
	TextView commentsView;
	TextView dateView;
	View lineView;

	TopicViewHolder2(ChannelSingleActivity activity) {
		this.activity = activity;
	}
}
