/*
 * Holds a row's avatar and title views so a recycled row can be rebound without findViewById
 * lookups.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class SearchViewHolder {
	final SearchFragment owner;
	HDPortrait avatarView;
	TextView titleView;
	
	SearchViewHolder(SearchFragment owner) {
		super();
		this.owner = owner;
	}
}
