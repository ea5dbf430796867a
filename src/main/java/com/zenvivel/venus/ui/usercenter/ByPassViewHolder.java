/*
 * Holds the views of one blacklist row together with the owning GetByPassActivity. The activity is
 * fixed at construction; the view fields start null and are assigned by whoever builds the row.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

/**
 * 黑名单
 */
class ByPassViewHolder {
	
	final GetByPassActivity activity;

	HDPortrait avatar;
	TextView nickname;
	ImageView icon;
	TextView description;
	CheckBox checkBox;
	
	ByPassViewHolder(GetByPassActivity activity) {
		this.activity = activity;
	}
}
