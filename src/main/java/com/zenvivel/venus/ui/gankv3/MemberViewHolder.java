/*
 * Holds the portrait, name and gender views of one channel_member_layout_item cell, looked up once
 * by id so GankVoteFragment.showVotes can fill them directly.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class MemberViewHolder {
	final GankVoteFragment fragment;

	HDPortrait portrait;
	TextView nameText;
	ImageView genderImage;

	public MemberViewHolder(GankVoteFragment fragment, View memberLayout) {
		this.fragment = fragment;

		this.portrait = (HDPortrait) memberLayout
				.findViewById(R.id.channel_member_icon);
		this.nameText = (TextView) memberLayout
				.findViewById(R.id.channel_member_name);
		this.genderImage = (ImageView) memberLayout
				.findViewById(R.id.channel_member_gender);
	}
}
