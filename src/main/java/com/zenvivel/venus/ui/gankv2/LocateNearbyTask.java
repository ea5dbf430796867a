/*
 * Gets a device location for NearbyQuestionFragment and writes latitude, longitude and city into
 * the fragment's profile object. It then sends a refreshed nearby-question request.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class LocateNearbyTask extends LocationHelper {

    final NearbyQuestionFragment owner;

    LocateNearbyTask(NearbyQuestionFragment owner, Context context, boolean reportOnlyOnce) {
        super(context, reportOnlyOnce);
        this.owner = owner;
    }

    @Override
    protected void onLocationReceived(LocationResult result) {
        owner.location.lat = result.latitude;
        owner.location.lng = result.longitude;
        owner.location.location = result.city;
        owner.setListShownInternal(true, false);
        // stop() is called only after the profile is updated and the refresh request is sent.
        stop();
    }
}
