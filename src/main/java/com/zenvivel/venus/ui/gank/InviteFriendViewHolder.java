/*
 * Per-row view cache for the invite list. The adapter fills the views once per inflated row, and
 * invited records whether that row's friend is selected.
 */
package com.zenvivel.venus.ui.gank;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class InviteFriendViewHolder {

	HDPortrait portrait;
	TextView nickNameView;
	TextView powerLevelView;
	TextView listenLevelView;
	ImageView inviteButton;
	ImageView genderIcon;
	ImageView vipIcon;
	boolean invited;
	final InviteFriendsActivity activity;

	InviteFriendViewHolder(InviteFriendsActivity activity) {
		this.activity = activity;
	}

}
