/*
 * Groups the views of one ranking row (avatar, name, value, rank, flower count, subtitle and
 * icons) together with the FriendRankFragment it belongs to; callers fill the public fields.
 */
package com.zenvivel.venus.ui.argue;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

public class RankingItemHolder {
    public HDPortrait avatar;
    public TextView nickname;
    public TextView powerValue;
    public ImageView subtitleIcon;
    public ImageView topThreeIcon;
    public TextView rankText;
    public TextView flowerText;
    public ImageView flowerIcon;
    public TextView subtitle;
    final FriendRankFragment owner;

    public RankingItemHolder(FriendRankFragment owner) {
        this.owner = owner;
    }
}
