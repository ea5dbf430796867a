/*
 * Caches the icon, title and description views of one app row; getItemView keeps it as the row's
 * tag so recycled rows reuse them.
 */
package com.zenvivel.venus.ui.ganklist;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

class AppAdviceViewHolder {
	final AppAdviceFragment owner;

	AppAdviceViewHolder(AppAdviceFragment owner) {
		this.owner = owner;
	}

	HDImageView icon;
	TextView title;
	TextView description;
}
