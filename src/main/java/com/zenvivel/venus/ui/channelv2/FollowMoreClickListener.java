/*
 * Opens FollowMoreChannelActivity from the empty view's follow link. It starts the activity
 * through the factory's fragment, so the result reaches ChooseChannelFragment.onActivityResult
 * under followRequestCode, where a positive result reloads the list.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.gankv3.FollowMoreChannelActivity;

class FollowMoreClickListener implements View.OnClickListener {

    final ChannelEmptyViewFactory factory;

    FollowMoreClickListener(ChannelEmptyViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(factory.fragment.getActivity(),
                FollowMoreChannelActivity.class);
        factory.fragment.startActivityForResult(intent,
                factory.fragment.followRequestCode);
    }

}
