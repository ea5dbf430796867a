/*
 * Waits for a location fix and stores its latitude, longitude and city in the shared
 * BaseFragment.channelInfo. It then calls the fragment's submit(true, false) and stops the
 * location helper.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class UploadGankTask extends LocationHelper {

    final GetGankStep2Fragment fragment;

    UploadGankTask(GetGankStep2Fragment fragment, Context context, boolean show) {
        super(context, show);
        this.fragment = fragment;
    }

    @Override
    protected void onLocationReceived(LocationResult result) {
        BaseFragment.channelInfo.lat = result.latitude;
        BaseFragment.channelInfo.lng = result.longitude;
        BaseFragment.channelInfo.location = result.city;
        fragment.submit(true, false);
        stop();
    }

}
