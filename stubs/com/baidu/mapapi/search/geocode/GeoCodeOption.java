// Stand-in for the map SDK's geocode request (SDK not served here).
package com.baidu.mapapi.search.geocode;

/** Address to look up, within a city. */
public class GeoCodeOption {

    String city;
    String address;

    public GeoCodeOption() {
    }

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
