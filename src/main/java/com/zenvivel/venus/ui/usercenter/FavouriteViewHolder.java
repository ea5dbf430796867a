/*
 * Caches one favourite row's views so recycled rows skip findViewById; the three thumb slots match
 * is_good1 to is_good3, which getItemView fills.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

class FavouriteViewHolder {
    final FavouriteFragment fragment;
    HDPortrait portrait;
    HDVoice voice;
    ImageView[] thumbs;
    TextView title;
    TextView time;
    TextView nickname;

    FavouriteViewHolder(FavouriteFragment fragment) {
        this.fragment = fragment;
        this.thumbs = new ImageView[3];
    }
}
