/*
 * Caches a channel row's four child views, found once when ChannelAdapter2 inflates the row, so
 * rebinding a reused row needs no findViewById calls.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

class ChannelViewHolder2 {

    final ChannelListFragment fragment;

    public ChannelViewHolder2(ChannelListFragment fragment, View view) {
        this.fragment = fragment;
        nameText = (TextView) view.findViewById(R.id.choose_name);
        descText = (TextView) view.findViewById(R.id.choose_desc);
        coverImage = (ImageView) view.findViewById(R.id.choose_image);
        addButton = (ImageView) view.findViewById(R.id.choose_add_or_exit);
    }

    TextView nameText;
    TextView descText;
    ImageView coverImage;
    ImageView addButton;
}
