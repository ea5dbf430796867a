/*
 * Holds the child views of one blacklist row, so BlackListAdapter looks them up once per inflated
 * view and not on every bind.
 */
package com.zenvivel.venus.ui.settings;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class BlackListViewHolder {
	final BlackListChangeActivity activity;
	HDPortrait avatar;
	TextView nickname;
	ImageView gender;
	TextView remove;
	CheckBox checkBox;
	
	BlackListViewHolder(BlackListChangeActivity activity){
		this.activity = activity;
	}
}
