/*
 * Location callback for TopicListFragment. On a fix it writes latitude, longitude and city into
 * the shared BaseFragment.channelInfo and keeps the district as the fragment's cityName. It then
 * asks the fragment for a refresh that skips a second location lookup, and stops itself.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class LocationLoadTask extends LocationHelper {

    final TopicListFragment owner;
    
    LocationLoadTask(TopicListFragment owner, Context context, boolean silent) {
        super(context, silent);
        this.owner = owner;
    }

    @Override
    protected void onLocationReceived(LocationResult result) {
        BaseFragment.channelInfo.lat = result.latitude;
        BaseFragment.channelInfo.lng = result.longitude;
        BaseFragment.channelInfo.location = result.city;
        owner.cityName = result.district;
        owner.setListShownInternal(true, false);
        stop();
    }
}
