/*
 * Toggles the chosen channel on a card tap: tapping the selected card resets selectedChannelId to
 * -1, tapping any other card stores its id. The list is then redrawn so rows show the new
 * highlight.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;

class ChannelSelectListener implements View.OnClickListener {
    final ChooseChannelFragment fragment;

    ChannelSelectListener(ChooseChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag must parse as an int; ChannelListAdapter sets it to the channel id.
        if (ChooseChannelFragment.selectedChannelId == Integer.parseInt(v.getTag().toString())) {
            ChooseChannelFragment.selectedChannelId = -1;
        } else {
            ChooseChannelFragment.selectedChannelId = Integer.parseInt(v.getTag().toString());
        }
        fragment.getListView().notifyDataChanged();
    }
}
