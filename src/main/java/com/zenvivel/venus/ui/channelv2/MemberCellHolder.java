/*
 * Holds the avatar and name views of one member cell. MemberRowHolder creates five of these per
 * row and shows or hides each through setHidden.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class MemberCellHolder {
    final ChannelMemberFragment fragment;
    View root;
    HDPortrait avatar;
    TextView name;

    public MemberCellHolder(ChannelMemberFragment f ,View view) {
        fragment = f;
        root = view;
        avatar = (HDPortrait) view.findViewById(R.id.channel_member_icon);
        name = (TextView) view.findViewById(R.id.channel_member_name);
    }

    public void setHidden(boolean hidden) {
        // INVISIBLE keeps the cell's space, so a partly filled last row keeps its columns aligned.
        root.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

}
