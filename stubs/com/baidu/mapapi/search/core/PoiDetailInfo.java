// Stand-in for the map SDK's point of interest details (SDK not served here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/** Details of one point of interest. */
public class PoiDetailInfo {

    public String name;
    public String uid;
    public String address;
    public String city;
    public String area;
    public String tag;
    public LatLng location;

    public PoiDetailInfo() {
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getTag() {
        return tag;
    }

    public LatLng getLocation() {
        return location;
    }
}
