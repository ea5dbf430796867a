/*
 * Finds one fm row's icon, title, subtitle and join button once, when the row is inflated, so
 * ChannelFmAdapter can refill them on reuse. The join label is not held here.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class FmItemViewHolder {
	ImageView icon;
	TextView title;
	TextView person;
	ImageView joinButton;
	final ChannelCategoryFragment2 fragment;
	
	public FmItemViewHolder(ChannelCategoryFragment2 fragment, View convertView) {
		this.fragment = fragment;
		icon = (ImageView) convertView
				.findViewById(R.id.recommend_item_image);
		title = (TextView) convertView.findViewById(R.id.recommend_item_name);
		person = (TextView) convertView
				.findViewById(R.id.recommend_item_person);
		joinButton = (ImageView) convertView
				.findViewById(R.id.recommend_item_join);
	}
}
