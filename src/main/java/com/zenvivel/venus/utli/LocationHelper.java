/*
 * Creates a location client with an option and starts it at once when needStart is set. start and
 * stop hand the shared LocationListenerAdapter to the client. That adapter passes each location to
 * onLocationReceived, which does nothing here so that subclasses can override it.
 */
package com.zenvivel.venus.utli;

import android.content.Context;

public class LocationHelper {

	private com.baidu.location.e locationClient = null;
	private LocationListenerAdapter locationListener = null;

	public LocationHelper(Context context, boolean needStart) {
		locationListener = new LocationListenerAdapter(this);
		locationClient = new com.baidu.location.e(context);
		com.baidu.location.j option = new com.baidu.location.j();
		option.a("all");
		locationClient.a(option);
		if (needStart) {
			start();
		}
	}

	protected void onLocationReceived(LocationResult lr) {
	}

	public void start() {
		if (locationClient.b() == false) {
			locationClient.b(locationListener);
			locationClient.c();
		}
	}

	public void stop() {
		if (locationClient.b()) {
			locationClient.d();
			locationClient.c(locationListener);
		}
	}
}
