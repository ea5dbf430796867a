package com.baidu.location;

/* Stands in for the Baidu location SDK's BDLocation. */
public class a_2 {
    private final double longitude;
    private final double latitude;
    private final String address;
    private final String city;
    private final String district;

    a_2(double longitude, double latitude, String address, String city, String district) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
        this.city = city;
        this.district = district;
    }

    /** getLongitude */
    public double a() {
        return longitude;
    }

    /** getLatitude */
    public double b() {
        return latitude;
    }

    /** getAddrStr */
    public String e() {
        return address;
    }

    /** getDistrict */
    public String f() {
        return district;
    }

    /** getCity */
    public String g() {
        return city;
    }
}
