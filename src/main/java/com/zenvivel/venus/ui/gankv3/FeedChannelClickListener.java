/*
 * On click, opens ChannelSingleActivity for one feed entry's channel. The entry's detail fmid is
 * passed as extra_fmid, and the screen is launched through the GankFeedBinder held here.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;

class FeedChannelClickListener implements View.OnClickListener {

    final GankFeedBinder fragment;
    final Common$FeedHomeInfo feedHome;

    FeedChannelClickListener(GankFeedBinder fragment, Common$FeedHomeInfo feedHome) {
        this.fragment = fragment;
        this.feedHome = feedHome;
    }

    @Override
    public void onClick(View v) {
        Intent channelIntent = new Intent(fragment.getActivity(), ChannelSingleActivity.class);
        channelIntent.putExtra("extra_fmid", feedHome.detail.fmid);
        fragment.startActivity(channelIntent);
    }

}
