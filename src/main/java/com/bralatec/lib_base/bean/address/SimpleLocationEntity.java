/*
 * Stores a place as public fields: province, city, area, name, address and a coordinate pair. Each
 * field can be reached directly or through its accessors.
 */
package com.bralatec.lib_base.bean.address;

import java.io.Serializable;

/**
 * A place by its administrative parts, with an optional name and address.
 */
public class SimpleLocationEntity implements Serializable {

    /**
     * The fields are public, so direct writes skip the setters.
     */
    public String province;
    public String city;
    public String area;
    public String name;
    public String address;
    /**
     * Coordinates default to 0.0, so a location whose coordinates were never set reads as 0, 0.
     */
    public double latitude;
    public double longitude;

    public SimpleLocationEntity() {
    }

    /**
     * Copies every field of l one by one; the strings are shared references, not new strings. A
     * null l throws NullPointerException.
     */
    public SimpleLocationEntity(SimpleLocationEntity l) {
        province = l.province;
        city = l.city;
        area = l.area;
        name = l.name;
        address = l.address;
        latitude = l.latitude;
        longitude = l.longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
