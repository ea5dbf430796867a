/*
 * Receives a location fix for a UserProfile and stores the latitude, longitude and city on that
 * profile. It then sends them to statistics/reportlocation through a LocationReportHandler bound
 * to the profile's context.
 */
package com.zenvivel.venus;

import android.content.Context;

import com.zenvivel.venus.model.StatisticsReportlocation;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class LocationReportCallback extends LocationHelper {
    final UserProfile profile;

    LocationReportCallback(UserProfile userProfile, Context context, boolean saveState) {
        super(context, saveState);
        this.profile = userProfile;
    }

    @Override
    protected void onLocationReceived(LocationResult result) {
        ApiAsyncTask<StatisticsReportlocation> handler = new LocationReportHandler(this, this.profile.context);
        StatisticsReportlocation.Input input = new StatisticsReportlocation.Input();
        this.profile.lat = result.latitude;
        this.profile.lng = result.longitude;
        this.profile.location = result.city;
        // Coordinates are sent as decimal strings from String.valueOf, so 31.5 becomes "31.5".
        input.setLat(String.valueOf(this.profile.lat));
        input.setLng(String.valueOf(this.profile.lng));
        input.setLocation(this.profile.location);
        handler.send("statistics/reportlocation", input);
        // Calls stop right after the fix has been stored and sent.
        stop();
    }
}
