/*
 * On a location fix, stores coordinates and city in the shared channelInfo, keeps the district as
 * the fragment's locationName, and reloads the topics.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class LoadTopicsTask extends LocationHelper {

    final GankTopicsFragment owner;

    LoadTopicsTask(GankTopicsFragment owner, Context context, boolean autoStart) {
        super(context, autoStart);
        this.owner = owner;
    }

    @Override
    protected void onLocationReceived(LocationResult location) {
        BaseFragment.channelInfo.lat = location.latitude;
        BaseFragment.channelInfo.lng = location.longitude;
        BaseFragment.channelInfo.location = location.city;
        owner.locationName = location.district;
        // Passing checkLoaded as false keeps setListShownInternal from starting another lookup,
        // and stop ends location updates after this fix.
        owner.setListShownInternal(true, false);
        stop();
    }
}
