/*
 * Caches the subviews of one list row after looking them up by id in the row layout, and attaches
 * itself to the row as its tag. Each view is stored twice, under an item field and under a second
 * alias field, and both names point to the same object.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;

class PhotoItemHolder {
	ImageView picView;
	ImageView recommendView;
	TextView dateView;
	TextView titleView;
	TextView commentsView;
	TextView fmView;
	TextView nameView;
	HDBubbleCircleView playView;
	View lineView;

	final QuestionsFragment adapter;
	
	public PhotoItemHolder(QuestionsFragment adapter, View convertView) {
		this.adapter = adapter;
		
		picView = (ImageView) convertView.findViewById(R.id.item_pic);
		recommendView = (ImageView) convertView.findViewById(R.id.item_recommend);
		dateView = (TextView) convertView.findViewById(R.id.item_date);
		titleView = (TextView) convertView.findViewById(R.id.item_title);
		commentsView = (TextView) convertView.findViewById(R.id.item_comments);
		fmView = (TextView) convertView.findViewById(R.id.item_fm);
		nameView = (TextView) convertView.findViewById(R.id.item_name);
		playView = (HDBubbleCircleView) convertView.findViewById(R.id.item_play);
		lineView = convertView.findViewById(R.id.line);
		// Tagging the row with this holder lets code that reuses the row fetch these lookups with
		// getTag instead of calling findViewById again.
		convertView.setTag(this);
		// The aliases are assigned after the lookups, so each one holds the same view object as
		// its item field. If an id is absent from the layout, findViewById returns null and both
		// fields are null.
		title = titleView;
		commentCount = commentsView;
		time = dateView;
		author = nameView;
		source = fmView;
		voiceBubble = playView;
		recommendMark = recommendView;
		picture = picView;
		divider = lineView;
	}

	// the names QuestionsFragment and QuestionsAdapter bind by
	TextView title, commentCount, time, author, source;
	HDBubbleCircleView voiceBubble;
	ImageView recommendMark, picture;
	View divider;
}
