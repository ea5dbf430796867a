/*
 * Holds the views of one nearby-user row; getItemView fills it once when the row is inflated and
 * reuses it through the row's tag.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

class NearbyViewHolder {
    final UserNearbyFragment owner;

    NearbyViewHolder(UserNearbyFragment _owner) {
        owner = _owner;
    }

    HDPortrait avatar;
    TextView nickname;
    TextView impactPower;
    TextView listenPower;
    TextView distanceText;
    ImageView sexIcon;
}
