/*
 * Location lookup started by TopicListFragment2. The first fix is written into the shared
 * BaseFragment.channelInfo and its cursor is stored on the fragment. The fragment's non-animated
 * load path then requests users and topics, and the helper stops.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class UserInfoLoadTask extends LocationHelper
{
    final TopicListFragment2 owner;


    UserInfoLoadTask(TopicListFragment2 owner, Context context, boolean flag)
    {
        super(context, flag);
        this.owner=owner;
    }

    @Override
    protected void onLocationReceived(LocationResult locationresult)
    {
        BaseFragment.channelInfo.lat = locationresult.latitude;
        BaseFragment.channelInfo.lng = locationresult.longitude;
        BaseFragment.channelInfo.accuracy = locationresult.accuracy;
        owner.cursor = locationresult.cursor;
        // animate false skips the location branch, so this call does not start another lookup.
        owner.setListShownInternal(true,false);
        stop();
    }
}
