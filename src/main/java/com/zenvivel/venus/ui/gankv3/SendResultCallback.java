package com.zenvivel.venus.ui.gankv3;

import android.content.Context;

import com.zenvivel.venus.utli.LocationHelper;
import com.zenvivel.venus.utli.LocationResult;

class SendResultCallback extends LocationHelper {
	final SendGankActivity activity;
	SendResultCallback(SendGankActivity a, Context ctx, boolean once) {
		super(ctx, once);
		activity = a;
	}

	@Override
	protected void onLocationReceived(LocationResult result) {
		// userProfile gets the coordinates and city before submitTopic runs, so the submission carries
		// this fix. stop() is called afterwards.
		activity.userProfile.lat = result.latitude;
		activity.userProfile.lng = result.longitude;
		activity.userProfile.location = result.city;
		activity.submitTopic(true, false);
		
		stop();
	}
}
