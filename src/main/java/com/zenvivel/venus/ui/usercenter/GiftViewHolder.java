/*
 * Groups the views of one gift list row with the owning UserGiftFragment. It has no behavior of
 * its own, and every view field stays null until something assigns it.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

class GiftViewHolder {
    HDPortrait avatar;
    TextView nickname;
    TextView time;
    TextView title;
    TextView gankTitle;
    HDVoice voice;
    ImageView picture;
    HDSimplePlayView pictureVoice;
    LinearLayout praiseLayout;
    LinearLayout praiseNicknameLayout;
    TextView praiseButton;
    TextView shareButton;
    RelativeLayout fmLayout;
    RelativeLayout pictureLayout;
    ImageView fmImage;
    RelativeLayout praiseTopLayout;
    LinearLayout bottomLayout;
    final UserGiftFragment fragment;

    GiftViewHolder(UserGiftFragment giftFragment) {
        fragment = giftFragment;
    }
}
