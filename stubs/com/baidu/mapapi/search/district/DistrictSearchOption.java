// Stand-in for the map SDK's district search request (SDK not served here).
package com.baidu.mapapi.search.district;

/** A city (and optionally a district in it) to look up. */
public class DistrictSearchOption {

    String cityName;
    String districtName;

    public DistrictSearchOption() {
    }

    public DistrictSearchOption cityName(String cityName) {
        this.cityName = cityName;
        return this;
    }

    public DistrictSearchOption districtName(String districtName) {
        this.districtName = districtName;
        return this;
    }
}
