/*
 * Holds the four child views of one gift list row, so GiftListAdapter can reuse them through the
 * row's tag instead of looking them up again.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class GiftItemViewHolder {
	TextView dateView;
	TextView fromName;
	TextView giftName;
	HDPortrait portrait;
	final UsercenterGiftActivity activity;

	GiftItemViewHolder(UsercenterGiftActivity activity) {
		this.activity = activity;
	}

}
