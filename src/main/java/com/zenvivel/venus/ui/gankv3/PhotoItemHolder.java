/*
 * Caches the child views of one list row, each looked up once by id from the row view given to the
 * constructor, so binding code can reach them without repeating findViewById. It also keeps a
 * reference to the GankTopicsFragment it was built for.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;

class PhotoItemHolder {

	final GankTopicsFragment owner;
	ImageView picView;
	ImageView recommendView;
	TextView dateView;
	TextView titleView;
	TextView commentsView;
	TextView fmView;
	TextView nameView;
	HDBubbleCircleView playView;
	View lineView;

	public PhotoItemHolder(GankTopicsFragment f, View v) {
		owner = f;
		// 控件初始化
		picView = (ImageView) v.findViewById(R.id.item_pic);
		recommendView = (ImageView) v.findViewById(R.id.item_recommend);

		dateView = (TextView) v.findViewById(R.id.item_date);
		titleView = (TextView) v.findViewById(R.id.item_title);
		commentsView = (TextView) v.findViewById(R.id.item_comments);
		fmView = (TextView) v.findViewById(R.id.item_fm);
		nameView = (TextView) v.findViewById(R.id.item_name);
		playView = (HDBubbleCircleView) v.findViewById(R.id.item_play);
		// findViewById returns null for any id the row layout lacks, and the matching field then
		// stays null.
		lineView = v.findViewById(R.id.line);
	}

}
