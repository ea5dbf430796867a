/*
 * Builds the empty-state view for the channel chooser: each call inflates choose_gank_default with
 * no parent and wires its follow-channel text to a FollowMoreClickListener. That listener opens
 * the follow-more screen through this factory's fragment.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class ChannelEmptyViewFactory implements EmptyViewProvider {

    final ChooseChannelFragment fragment;

    ChannelEmptyViewFactory(ChooseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getEmptyView(AbsListView parent) {
        View footView = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.choose_gank_default, null);
        TextView follow_datas = (TextView) footView.findViewById(R.id.choose_gank_follow_channel);
        follow_datas.setOnClickListener(new FollowMoreClickListener(this));
        return footView;
    }

}
