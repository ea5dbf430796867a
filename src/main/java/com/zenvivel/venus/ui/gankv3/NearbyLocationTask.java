/*
 * Handles a location fix for loadNearbyUsers when no position is known. It stores latitude,
 * longitude and city in BaseFragment.channelInfo, so the repeated loadNearbyUsers(true, false) can
 * send the first-page request, and then calls stop().
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class NearbyLocationTask extends LocationHelper {

    final NearbyTopicsFragment owner;

    NearbyLocationTask(NearbyTopicsFragment owner, Context context, boolean flag) {
        super(context, flag);
        this.owner = owner;
    }

    @Override
    protected void onLocationReceived(LocationResult result) {
        BaseFragment.channelInfo.lat = result.latitude;
        BaseFragment.channelInfo.lng = result.longitude;
        BaseFragment.channelInfo.location = result.city;

        owner.loadNearbyUsers(true, false);
        stop();
    }
}
