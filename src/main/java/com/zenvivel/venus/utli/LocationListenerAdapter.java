/*
 * Copies five values from each non-null location it receives into a new LocationResult and passes
 * that result to the owning LocationHelper. The second callback ignores its argument.
 */
package com.zenvivel.venus.utli;

public class LocationListenerAdapter implements com.baidu.location.c {
	
	final LocationHelper owner;

	public LocationListenerAdapter(LocationHelper owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void a(com.baidu.location.a_2 location) {
		if (location != null) {
			LocationResult lr = new LocationResult(owner);
			lr.longitude = location.a();
			lr.latitude = location.b();
			lr.address = location.e();
			lr.city = location.g();
			lr.district = location.f();
			owner.onLocationReceived(lr);
		}
	}

	@Override
	public void b(com.baidu.location.a_2 poiLocation) {

	}

}
