/*
 * Looks up a portrait, a title and a content view once from a given row view by their home_fm_ ids
 * and keeps them for binding, along with the owning fragment.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class FeedHomeViewHolder {
    final UserCenterHomeFragment owner;
    public HDPortrait portrait;

    public TextView title;

    public TextView content;

    public FeedHomeViewHolder(UserCenterHomeFragment owner, View view) {
        this.owner = owner;

        portrait = (HDPortrait) view.findViewById(R.id.home_fm_portrait);
        title = (TextView) view.findViewById(R.id.home_fm_title);
        content = (TextView) view.findViewById(R.id.home_fm_content);
    }
}
