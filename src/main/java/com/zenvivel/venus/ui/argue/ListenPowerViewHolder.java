/*
 * Holds one listen-power row's child views, so ListenPowerFragment.getItemView can rebind a
 * recycled row without looking them up again.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class ListenPowerViewHolder {
    RelativeLayout layout;

    HDPortrait avatar;

    TextView nameText;

    TextView listenCountText;

    TextView unitText;

    TextView rankText;
    final ListenPowerFragment fragment;

    ListenPowerViewHolder(ListenPowerFragment fragment) {
        this.fragment = fragment;
    }
}
