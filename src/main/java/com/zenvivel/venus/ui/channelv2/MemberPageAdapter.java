/*
 * Shows members five to a list row. getCount converts the member count into a row count. getView
 * reuses one MemberRowHolder per row view and binds that row's five slots, passing null for slots
 * past the end so that MemberRowHolder hides them.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmUgetmembers;

class MemberPageAdapter extends BaseListAdapter<FmUgetmembers.FmUgetmembersDataMembers> {
    final ChannelMemberFragment fragment;

    MemberPageAdapter(ChannelMemberFragment f, Context context) {
        super(context);
        fragment = f;
    }


    // one row shows five members
    @Override
    public int getCount() {
        if (items.size() <= 0) {
            return 0;
        }
        // Rounds up to whole rows: 11 members give (10 / 5) + 1 = 3 rows, and 10 members give 2.
        return ((items.size() - 1) / 5 + 1);
    }

    @Override
    public View getView(int position, View view,
                        ViewGroup viewGroup) {
        MemberRowHolder holder;
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.channel_member_layout, null);
            holder = new MemberRowHolder(fragment, view);
            view.setTag(holder);
        } else {
            holder = (MemberRowHolder) view.getTag();
        }

        for (int i = 0; i < 5; i++) {
            // Row 2 covers member indexes 10 through 14.
            int index = position * 5 + i;
            if (index < items.size()) {
                // Reads through fragment.itemsAdapter, which is this adapter, since the fragment
                // installs it.
                holder.bindMember(index, fragment.itemsAdapter.getItem(index));
            } else {
                holder.bindMember(index, null);
            }
        }
        return view;
    }
}
