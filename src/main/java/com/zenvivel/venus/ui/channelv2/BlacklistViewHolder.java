/*
 * Cache of one blacklist row's child views, stored as the row's tag so BlacklistAdapter looks them
 * up only when inflating.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class BlacklistViewHolder {
    final ChannelBlacklistActivity activity;
    HDPortrait avatar;
    TextView nicknameView;
    TextView textView;
    TextView releaseButton;

    BlacklistViewHolder(ChannelBlacklistActivity activity) {
        this.activity = activity;
    }
}
