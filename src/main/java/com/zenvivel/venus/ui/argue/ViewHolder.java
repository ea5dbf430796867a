/*
 * Holds the views of one system-message row. SystemMessageAdapter.newView finds them once and
 * stores the holder as the row's tag, so bindView can restyle recycled rows without new lookups.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

class ViewHolder {

    HDPortrait avatar;
    TextView typeText, timeText, sysText, contentText;
    TextView disagreeButton, agreeButton;
    HDVoice voiceView;
    RelativeLayout attentionLayout;
    TextView usernameText, userTypeText, userDescText;
    View buttonLayout, lineView;
    ImageView imageView;
    HDBubbleCircleView playView;

    final SystemMessageFragment fragment;

    ViewHolder(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }
}
