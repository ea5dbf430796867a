/*
 * Holds the views of one row (voice, name, gift counts, like button, image, container, portrait)
 * along with the detail fragment they belong to; the constructor sets only owner, and the view
 * fields start null until assigned from outside.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

class GankViewHolder {
    HDVoice voiceView;
    TextView nameView;
    TextView giftAskView;
    TextView giftAgainstView;
    TextView favouriteView;
    ImageView imageView;
    View containerView;
    HDPortrait portraitView;

    final GankDetailFragment owner;

    GankViewHolder(GankDetailFragment owner) {
        this.owner = owner;
    }
}
