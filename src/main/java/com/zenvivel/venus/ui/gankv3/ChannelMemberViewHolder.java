/*
 * Caches the avatar, name and gender views of one member slot inside a channel row, and hides or
 * shows the slot as a whole. setHidden uses INVISIBLE rather than GONE, so an empty slot still
 * takes its space.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class ChannelMemberViewHolder{
	final VoteMoreFragment owner;
	View root;
	HDPortrait portrait;
	TextView nameText;
	ImageView genderIcon;
	public ChannelMemberViewHolder(VoteMoreFragment owner, View view){
		super();
		this.owner = owner;
		this.root = view;
		portrait = (HDPortrait)view.findViewById(R.id.channel_member_icon);
		nameText = (TextView)view.findViewById(R.id.channel_member_name);
		genderIcon = (ImageView)view.findViewById(R.id.channel_member_gender);
	}
	public void setHidden(boolean hide){
		root.setVisibility(hide? View.INVISIBLE : View.VISIBLE);
	}
}
