/*
 * Holds the reverse-geocoding answer for a point: the address, the point itself, and its city with
 * city code. All four are set once in the constructor and read back unchanged.
 */
package com.bralatec.lib_common.map.baidumap;

import com.bralatec.lib_common.map.Location;

/**
 * Address found for a point by reverse geocoding.
 */
public class GeoCoderResult {
    private String address;
    /**
     * Kept by reference, so setters on this Location still change what getLocation returns.
     */
    private Location location;
    private String city;
    private String cityCode;

    public GeoCoderResult(String address, Location location, String city, String cityCode) {
        this.address = address;
        this.location = location;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getAddress() {
        return address;
    }

    public Location getLocation() {
        return location;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
