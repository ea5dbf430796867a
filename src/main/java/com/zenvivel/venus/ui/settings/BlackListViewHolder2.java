/*
 * Caches the views of one blacklist row, so SettingBlackListAdapter can reuse an inflated row
 * through its tag instead of looking the views up again.
 */
package com.zenvivel.venus.ui.settings;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class BlackListViewHolder2 {
	
	final SettingBlackListActivity activity;
	
	HDPortrait avatar;
	TextView nickname;
	ImageView gender;
	TextView removeButton;
	CheckBox checkBox;
	
	BlackListViewHolder2(SettingBlackListActivity activity) {
		this.activity = activity;
	}
	
}
