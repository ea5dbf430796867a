/*
 * Holds the views of one follow or fan list row, plus the owning list fragment, so that callbacks
 * such as FollowCallback can update that row.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

/**
 * 关注和粉丝的查看界面列表
 */
class ViewHolder {
    ImageView levelIcon;

    TextView nameView;

    TextView subtitleView;

    ImageView followIcon;

    TextView countView;

    HDPortrait portrait;

    TextView timeView;

    final UserFollowListFragment owner;

    ViewHolder(UserFollowListFragment owner) {
        this.owner = owner;
    }
}
