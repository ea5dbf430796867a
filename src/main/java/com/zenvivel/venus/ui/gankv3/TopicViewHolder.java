/*
 * Caches the child views of one topic row, so a recycled row is rebound without repeated lookups.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;

class TopicViewHolder {
	final TopicListFragment2 owner;
	ImageView picView;
	ImageView recommendView;
	TextView dateView;
	TextView titleView;
	TextView commentsView;
	TextView fmView;
	TextView nameView;
	HDBubbleCircleView playView;
	View lineView;

	/**
	 * The holder stores itself as the view's tag, so an adapter can fetch it back from a recycled
	 * view with getTag. Any id missing from the layout leaves its field null.
	 */
	public TopicViewHolder(TopicListFragment2 owner, View view) {
		this.owner = owner;
		picView = (ImageView) view.findViewById(R.id.item_pic);
		recommendView = (ImageView) view.findViewById(R.id.item_recommend);
		dateView = (TextView) view.findViewById(R.id.item_date);
		titleView = (TextView) view.findViewById(R.id.item_title);
		commentsView = (TextView) view.findViewById(R.id.item_comments);
		fmView = (TextView) view.findViewById(R.id.item_fm);
		nameView = (TextView) view.findViewById(R.id.item_name);
		playView = (HDBubbleCircleView) view.findViewById(R.id.item_play);
		lineView = view.findViewById(R.id.line);

		view.setTag(this);
	}
}
