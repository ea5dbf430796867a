/*
 * Holds the child views of one applicant row. They are looked up once when
 * ApplicantListFragment.getItemView inflates the row, and the holder is kept as the view's tag for
 * reuse.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;

class ApplicantViewHolder2 {
	final ApplicantListFragment owner;
	HDPortrait avatar;
	TextView nickname;
	TextView date;
	Button ignoreButton;
	Button inviteButton;
	HDBubbleView voice;

	ApplicantViewHolder2(ApplicantListFragment owner) {
		this.owner = owner;
	}
}
