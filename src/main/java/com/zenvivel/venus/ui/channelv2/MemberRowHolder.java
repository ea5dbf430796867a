/*
 * Binds up to five members to the five cells of one grid row. bindMember takes a member's overall
 * index and reduces it to a column, then either fills or hides that cell.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmUgetmembers;

class MemberRowHolder {
    final ChannelMemberFragment fragment;
    public MemberCellHolder[] cells;

    public MemberRowHolder(ChannelMemberFragment f ,View view) {
        fragment = f;
        cells = new MemberCellHolder[5];
        cells[0] =new MemberCellHolder(fragment, view.findViewById(R.id.channel_member_one));
        cells[1] =new MemberCellHolder(fragment, view.findViewById(R.id.channel_member_two));
        cells[2] =new MemberCellHolder(fragment, view.findViewById(R.id.channel_member_three));
        cells[3] =new MemberCellHolder(fragment, view.findViewById(R.id.channel_member_four));
        cells[4] =new MemberCellHolder(fragment, view.findViewById(R.id.channel_member_five));
    }

    public void bindMember(int index,
                           FmUgetmembers.FmUgetmembersDataMembers membersData) {
        // The overall index becomes a column number; for example, index 12 goes to cell 2.
        index %= 5;
        // A null member hides the cell, which MemberPageAdapter uses for empty slots in the last
        // row.
        if (membersData != null && membersData instanceof FmUgetmembers.FmUgetmembersDataMembers) {
            cells[index].setHidden(false);
            cells[index].avatar.loadImage(membersData.accountid, membersData.avatar, fragment.getImageCache());
            cells[index].name.setText(membersData.nickname);
        } else {
            cells[index].setHidden(true);
        }

    }
}
