/*
 * Holds the views of one applicant row, so that MyRecruitListFragment.getItemView looks them up
 * once per inflated row and then reuses them through the row's tag.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;

class ApplicantViewHolder {
    /**
     * The fragment that created the row.
     */
    final MyRecruitListFragment owner;

    HDPortrait avatar;
    TextView nicknameText;
    TextView dateText;
    Button inviteButton, ignoreButton;
    HDBubbleView voiceBubble;

    ApplicantViewHolder(MyRecruitListFragment owner) {
        this.owner = owner;
    }
}
