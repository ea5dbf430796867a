/*
 * Holds the views of one inflated voice-list row. It is stored as the row's tag so that
 * UserVoiceListFragment.getItemView can bind a recycled row again without looking its views up by
 * id.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

class ViewHolder2 {
    HDPortrait avatar;
    TextView nickname;
    LinearLayout praiseNicknameLayout;
    LinearLayout praiseUsersLayout;
    TextView praiseButton;
    TextView shareButton;
    TextView time;
    TextView title;
    RelativeLayout praiseTopLayout;
    TextView upsumText;
    HDVoice voice;
    final UserVoiceListFragment owner;

    ViewHolder2(UserVoiceListFragment owner) {
        this.owner = owner;
    }
}
