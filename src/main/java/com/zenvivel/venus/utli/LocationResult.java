package com.zenvivel.venus.utli;

public class LocationResult {

	/**
	 * The helper whose listener produced this result.
	 */
	final LocationHelper owner;
	
	public double latitude;
	public double longitude;
	public String address;
	public String city;
	public String district;

	public LocationResult(LocationHelper owner) {
		super();
		this.owner = owner;
	}
	
}
