/*
 * Stores a received location in the shared BaseFragment.channelInfo, asks the controller for the
 * newest page of topics and stops further updates. setListShownInternal(true, false) takes the
 * loading branch, not the location branch again.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Context;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class LocationCallback extends LocationHelper {

	final TopicListController owner;

	LocationCallback(TopicListController fragment, Context context, boolean useGPS) {
		super(context, useGPS);
		owner = fragment;
	}

	@Override
	protected void onLocationReceived(LocationResult result) {
		BaseFragment.channelInfo.lat = result.latitude;
		BaseFragment.channelInfo.lng = result.longitude;
		BaseFragment.channelInfo.location = result.city;

		owner.setListShownInternal(true, false);
		stop();
	}
}
