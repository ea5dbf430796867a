/*
 * Handles a location fix for the topics screen. It writes latitude, longitude and city into the
 * shared BaseFragment.channelInfo and keeps the district as the fragment's cityName. It then calls
 * setListShownInternal(true, false), and because animate is false that call sends the data
 * requests instead of another lookup.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class LocationRefreshTask extends LocationHelper {

    final NearbyTopicsFragment owner;

    LocationRefreshTask(NearbyTopicsFragment owner, Context context, boolean flag) {
        super(context, flag);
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
