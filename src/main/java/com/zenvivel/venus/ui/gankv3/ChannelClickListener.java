/*
 * Opens ChannelSingleActivity for the channel the topic came from. It passes the topic's fminfo id
 * as "extra_fmid" and starts the activity through the fragment's startIntent.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;

class ChannelClickListener implements View.OnClickListener
{
    final GankDetailLoader parent;

    ChannelClickListener(GankDetailLoader g)
    {
        parent = g;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(parent.fragment.getActivity(), ChannelSingleActivity.class);
        intent.putExtra("extra_fmid", parent.fragment.topicData.fminfo.id_);
        parent.fragment.startIntent(intent);
    }
}
