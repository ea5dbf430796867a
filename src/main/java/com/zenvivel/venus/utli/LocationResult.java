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
	/** Accuracy radius in metres; 0 when the location source gives none. */
	public float accuracy;
	/** Paging cursor of the nearby list this location was taken for; null until one is known. */
	public String cursor;

	public LocationResult(LocationHelper owner) {
		super();
		this.owner = owner;
	}
	
}
