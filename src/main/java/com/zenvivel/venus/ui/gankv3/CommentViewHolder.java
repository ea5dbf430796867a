/*
 * Holds the views of one comment row in GankDetailFragment. The constructor only records the host,
 * so each view field stays null until whoever creates the holder assigns it.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

class CommentViewHolder {

    final GankDetailFragment host;
    View dividerView;
    HDPortrait portraitView;
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    HDVoice voicePlayer;
    TextView countView;

    CommentViewHolder(GankDetailFragment vh) {
        host = vh;
    }
}
