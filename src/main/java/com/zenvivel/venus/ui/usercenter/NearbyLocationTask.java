/*
 * Location callback for the nearby list: it writes the received latitude, longitude and city into
 * the fragment's shared userLocation profile, asks for a full list reload with
 * setListShownInternal(true, false), then stops itself.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class NearbyLocationTask extends LocationHelper {
    final UserNearbyFragment owner;

    NearbyLocationTask(UserNearbyFragment _owner, final Context context, final boolean isStop) {
        super(context, isStop);
        owner = _owner;
    }

    @Override
    protected void onLocationReceived(LocationResult result) {
        owner.userLocation.lat = result.latitude;
        owner.userLocation.lng = result.longitude;
        owner.userLocation.location = result.city;
        owner.setListShownInternal(true, false);
        this.stop();
    }
}
